/*
 * Abstract fragment base that gives subclasses an abstract freshFragment, two empty
 * notifyDataChanged hooks to override, and a non-cancelable progress dialog that initUmShareDialog
 * creates and shows and disMissDialog closes.
 */
package net.renleria.fragment;

import androidx.fragment.app.Fragment;

import net.renleria.view.CustomProgressDialog;

public abstract class BaseFragment extends Fragment {

    private CustomProgressDialog progressDialog;

    public abstract void freshFragment();

    public void notifyDataChanged(String province, int provinceId, int cityId, int districtId) {
    }

    public void notifyDataChanged(Object object) {
    }

    public void disMissDialog() {
        // Does nothing until initUmShareDialog has run at least once.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void initUmShareDialog() {
        progressDialog = CustomProgressDialog.createDialog(getActivity(), false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
}
