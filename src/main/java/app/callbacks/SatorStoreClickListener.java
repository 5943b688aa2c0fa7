/*
 * Click handler for SatorStoreFragment, with kind choosing the action. Kinds 0 and 1 navigate up
 * or toggle the MainActivity drawer. Kinds 2, 3, 4 and every other kind each pick one entry of
 * convertedAmounts, publish it to the view model's selectedAmount and send it as a transaction for
 * the fragment's userId.
 */
package app.callbacks;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.ui.SatorStoreFragment;

public final class SatorStoreClickListener implements android.view.View.OnClickListener
{
    public final int kind;
    public final SatorStoreFragment SatorStoreFragment;

    public SatorStoreClickListener(final SatorStoreFragment satorStoreFragment, final int kind)
    {
        this.kind = kind;
        this.SatorStoreFragment = satorStoreFragment;
    }

    @Override
    public void onClick(final android.view.View view)
    {
        switch (kind)
        {
            case 0:
                SatorStoreFragment.viewHolder.navigateUp();
                break;
            case 1:
                ((MainActivity) SatorStoreFragment.getActivity()).toggleDrawer();
                break;
            // Kind 2 uses index 0, kind 3 uses index 1, kind 4 uses index 2 and the default uses
            // index 3, so convertedAmounts needs at least four entries or the default branch
            // throws ArrayIndexOutOfBoundsException.
            case 2:
                {
                    // selectedAmount is updated with the same value before sendTransaction is called.
                    final double spent = SatorStoreFragment.convertedAmounts[0];
                    SatorStoreFragment.viewModel.selectedAmount.setValue(spent);
                    SatorStoreFragment.viewModel.sendTransaction(SatorStoreFragment.userId, spent);
                    break;
                }
            case 3:
                {
                    final double spent = SatorStoreFragment.convertedAmounts[1];
                    SatorStoreFragment.viewModel.selectedAmount.setValue(spent);
                    SatorStoreFragment.viewModel.sendTransaction(SatorStoreFragment.userId, spent);
                    break;
                }
            case 4:
                {
                    final double spent = SatorStoreFragment.convertedAmounts[2];
                    SatorStoreFragment.viewModel.selectedAmount.setValue(spent);
                    SatorStoreFragment.viewModel.sendTransaction(SatorStoreFragment.userId, spent);
                    break;
                }
            // Any kind above 4, and any negative kind, lands here.
            default:
                {
                    final double spent = SatorStoreFragment.convertedAmounts[3];
                    SatorStoreFragment.viewModel.selectedAmount.setValue(spent);
                    SatorStoreFragment.viewModel.sendTransaction(SatorStoreFragment.userId, spent);
                    break;
                }
        }
    }
}
