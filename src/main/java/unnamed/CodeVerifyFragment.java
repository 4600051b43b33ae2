package unnamed;

/**
 * The code screen that the host shows when a payment waits for a code.
 */
public class CodeVerifyFragment extends Verify2dFragment<Verify2dPresenter, VerifyActivity, Transaction> {
    public static CodeVerifyFragment newInstance(Transaction transaction) {
        CodeVerifyFragment fragment = new CodeVerifyFragment();
        fragment.setArguments(createArguments(transaction));
        return fragment;
    }

    @Override
    public Verify2dPresenter createPresenter() {
        return new Verify2dPresenter();
    }
}
