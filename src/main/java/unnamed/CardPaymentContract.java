/*
 * The card screen's presenter contract, adding nothing to FragmentPresenter.
 */
package unnamed;

public interface CardPaymentContract extends FragmentPresenter {
}
