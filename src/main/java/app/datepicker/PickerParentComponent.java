/*
 * Supplies the result sink that DatePickerComponent passes into the model.
 */
package app.datepicker;

public interface PickerParentComponent {
    PickerResultSink datePickerInterface();
}
