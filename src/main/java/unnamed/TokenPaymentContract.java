/*
 * Gives a token payment presenter its one action, which takes no arguments.
 */
package unnamed;

public interface TokenPaymentContract extends FragmentPresenter {
    void submitPayment();
}
