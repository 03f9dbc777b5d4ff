package firefly;

/**
 * The working screen's firefly hint, as WorkingModule binds it; FireflyController implements it.
 * Nothing is called through it yet, so it declares no members.
 */
public interface FireflyContract {
}
