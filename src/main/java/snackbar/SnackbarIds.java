package snackbar;

public final class SnackbarIds {

    // Styleable attribute ids.
    public static final int[] resIds = {
            2130968886,
    };
}
