/*
 * Marks the save card screen while keeping every member of the card payment view.
 */
package unnamed;

public interface SaveCardView extends CardPaymentView {
}
