package account;

import android.text.Editable;

import androidx.fragment.app.FragmentActivity;

import checks.Preconditions;

import com.selratia.base.R;
import com.selratia.base.util.ValidationPatterns;

import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * Text check chosen by type: 0 uses Preconditions, 1 requires non-blank text, 2 matches a host
 * pattern, anything else is a port.
 */
public final class InputValidator extends METValidator {

    public final int type;

    public InputValidator(String message) {
        super(message);
        this.type = 1;
    }

    @Override // com.rengwuxian.materialedittext.validation.METValidator
    public final boolean isValid(CharSequence editable, boolean allowAny) {
        switch (this.type) {
            case 0:
                return allowAny || Preconditions.isValid(editable.toString());
            case 1:
                return editable.toString().trim().length() != 0;
            case 2:
                return ValidationPatterns.HOST.matcher(editable.toString().trim()).matches();
            default:
                // Non-numeric text throws NumberFormatException here rather than returning false;
                // valid ports are 1 to 65535.
                int port = Integer.parseInt(editable.toString());
                return port > 0 && port <= 65535;
        }
    }

    public InputValidator(Preconditions preconditions, String message) {
        super(message);
        this.type = 0;
    }

    public InputValidator(FragmentActivity fragmentActivity, int type) {
        // Type 3 gets the port message; every other type gets the host message.
        super(fragmentActivity.getString(type == 3 ? R.string.port_is_invalid : R.string.host_is_invalid));
        this.type = type;
    }
}
