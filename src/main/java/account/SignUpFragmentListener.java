package account;

/**
 * Callback that receives a SignUpFragment instance.
 */
public interface SignUpFragmentListener {
    void onSignUpFragment(SignUpFragment signUpFragment);
}
