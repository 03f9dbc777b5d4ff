/*
 * A property delegate that calls onChange after every assignment, including when the new value
 * equals the old.
 */
package app.map.clusteredentities

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class Notifier<T>(initialValue: T, private val onChange: () -> Unit) : ObservableProperty<T>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        onChange()
    }
}
