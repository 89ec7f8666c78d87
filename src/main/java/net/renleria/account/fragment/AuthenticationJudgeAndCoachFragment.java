/*
 * Drives a form for applying for, viewing and updating a judge or coach certification: location,
 * level, issuing unit and card images. The page type from the arguments picks the judge or coach
 * endpoints. The page state (create, edit, view) decides which inputs are enabled and what the
 * single button does. In view state the stored record is fetched and filled in; the button
 * switches to edit, and back from edit restores that record. Submitting first uploads every
 * selected image, then sends the form with the returned keys once all have arrived, and finally
 * returns to the identify activity with clear-top.
 */
package net.renleria.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.account.adapter.AddAuthImageAdapter;
import net.renleria.account.aty.AuthenticationIdentifyActivity;
import net.renleria.account.aty.AuthenticationIdentifyOperationActivity;
import net.renleria.account.dialog.BottomPopupSelectDialog;
import net.renleria.assistant.R;
import net.renleria.chosecity.ChoseCityActivity;
import net.renleria.fragment.BaseFragment;
import net.renleria.manager.UmengManager;
import net.renleria.network.pojo.authentication.AuthenticationBottomSection;
import net.renleria.network.pojo.authentication.AuthenticationJudgeAndCoachRequestParam;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.AuthenticationService;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;

public class AuthenticationJudgeAndCoachFragment extends BaseFragment {
    /**
     * Within this class, pageState becomes STATE_EDIT only in onSubmitBtnClick, coming from
     * STATE_VIEW, and leaves it only through handleBackPressed.
     */
    public static final int STATE_CREATE = 0;
    private static final int STATE_EDIT = 1;
    public static final int STATE_VIEW = 2;
    /**
     * Capacity handed to the image adapter; this class does not itself count images against it.
     */
    private static final int MAX_IMAGE_COUNT = 4;
    /**
     * newInstance writes the same literal strings instead of these constants, so renaming a key
     * means changing both places.
     */
    private static final String KEY_FRAGMENT_TYPE = "fragment_type";
    private static final String KEY_FRAGMENT_STATE = "fragment_state";

    private AddAuthImageAdapter addAuthImageAdapter;

    /**
     * Record fetched in view state and kept so handleBackPressed can restore it after edit state
     * blanked the form; stays null if the fetch failed or returned nothing.
     */
    private AuthenticationJudgeAndCoachRequestParam authInfo;

    /**
     * Upload keys indexed like selectedLocalImagePaths; a slot stays empty until its image's
     * upload completes, which is how the end of the whole batch is detected.
     */
    private String[] authQiniuTokenInfo;

    /**
     * Id of the stored record, sent back on submit; keeps the int default of 0 until fillForm sets
     * it.
     */
    private int authentication_id;

    private BottomPopupSelectDialog bottomPopupSelectDialog;
    // -2 marks a value that has not been chosen yet
    private int cityId = -2;

    @BindView(R.id.authentication_image_container_desc)
    public TextView mAddImageDescText;

    @BindView(R.id.authentication_add_image_grid_view)
    public GridView mAddImageGridView;

    @BindView(R.id.auth_judge_and_coach_issue_by_edit_text)
    public EditText mAuthIssueByEditText;

    @BindView(R.id.auth_judge_and_coach_level_edit_text)
    public TextView mAuthLevelEditText;

    @BindView(R.id.auth_judge_and_coach_location_edit_text)
    public TextView mAuthLocationEditText;

    @BindString(R.string.renleria_authentication_choose_hint_text)
    public String mDefaultChooseText;

    @BindView(R.id.authentication_image_container_submit)
    public TextView mSubmitView;

    @BindString(R.string.renleria_authentication_judge_and_coach_upload_image_hint)
    public String mUploadImageHintText;
    /**
     * Set from the arguments in initImageAdapter, then changed by onSubmitBtnClick and
     * handleBackPressed.
     */
    private int pageState;
    private int pageType;
    /**
     * Same -2 marker as cityId; updateSubmitEnabled keeps submit disabled while any of province,
     * city, district or level is still -2.
     */
    private int provinceId = -2;
    /**
     * Shared with the adapter and mutated in place with add and clear followed by
     * notifyDataSetChanged, so it must not be replaced after initImageAdapter. Holds newly picked
     * paths and the stored card pictures from fillForm.
     */
    private List<String> selectedLocalImagePaths;
    /**
     * Null until a level list fetch succeeds; while null, tapping the level field does nothing.
     */
    private AuthenticationBottomSection[] serverLevelSelectData;
    private int districtId = -2;
    private int levelId = -2;

    @BindView(R.id.auth_judge_and_coach_watermark_img)
    public View waterMarkImage;

    /**
     * Returns true when it consumed back. Only from edit state with a loaded record does it revert
     * to view state, restoring ids, texts and images from authInfo. In any other state, or when
     * the record never loaded, it returns false so the host handles back.
     */
    public boolean handleBackPressed() {
        if (this.pageState != STATE_EDIT) {
            return false;
        }
        if (this.authInfo == null) {
            return false;
        }
        this.pageState = STATE_VIEW;
        this.authentication_id = this.authInfo.getId();
        this.provinceId = this.authInfo.getProvinceId();
        this.cityId = this.authInfo.getCityId();
        this.districtId = this.authInfo.getDistrictId();
        this.levelId = this.authInfo.getLevelId();
        // Edit state emptied the list and the user may have picked new images since; clearing
        // first keeps them from mixing with the restored pictures.
        this.selectedLocalImagePaths.clear();
        String[] cardPic = this.authInfo.getCardPic();
        if (cardPic != null) {
            for (String str : cardPic) {
                this.selectedLocalImagePaths.add(str);
            }
        }
        this.mAuthLocationEditText.setText(this.authInfo.getAddrFullName());
        this.mAuthLevelEditText.setText(this.authInfo.getLevelName());
        this.mAuthIssueByEditText.setText(this.authInfo.getUnit());
        this.addAuthImageAdapter.notifyDataSetChanged();
        // Runs after the fields are refilled; in view state updateViewByState only toggles
        // enablement and leaves the texts alone.
        updateViewByState();
        return true;
    }

    // 1 for a new application, 2 for an update
    private int getSubmitType() {
        return this.pageState == STATE_CREATE ? 1 : 2;
    }

    // 2 for judge, 1 for coach
    private int getAuthType() {
        return this.pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_JUDGE ? 2 : 1;
    }

    @Override
    public void freshFragment() {
    }

    @Override
    public void notifyDataChanged(Object obj) {
        // The object must be a String path; any other type throws ClassCastException.
        this.selectedLocalImagePaths.add((String) obj);
        this.addAuthImageAdapter.notifyDataSetChanged();
        updateSubmitEnabled();
    }

    @Override
    public void notifyDataChanged(String location, int provinceId, int cityId, int districtId) {
        // Replacing the -2 markers with real ids is what lets updateSubmitEnabled enable submit.
        this.mAuthLocationEditText.setText(location);
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        updateSubmitEnabled();
    }

    /**
     * pageType should be one of the FRAGMENT_TYPE constants of
     * AuthenticationIdentifyOperationActivity and pageState one of the state constants above.
     */
    public static AuthenticationJudgeAndCoachFragment newInstance(int pageType, int pageState) {
        AuthenticationJudgeAndCoachFragment authenticationJudgeAndCoachFragment = new AuthenticationJudgeAndCoachFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", pageType);
        bundle.putInt("fragment_state", pageState);
        authenticationJudgeAndCoachFragment.setArguments(bundle);
        return authenticationJudgeAndCoachFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authentication_judge_and_coach, container, false);
        // Binding must come first, since every following step touches bound views or strings.
        ButterKnife.bind(this, view);
        this.mAddImageDescText.setText(this.mUploadImageHintText);
        // Must run before updateViewByState, which uses the adapter and the pageState this method
        // reads from the arguments.
        initImageAdapter();
        updateViewByState();
        // The level list is fetched in every state; the stored record only in view state.
        fetchLevelList();
        if (this.pageState == STATE_VIEW) {
            fetchAuthInfo();
        }
        return view;
    }

    private void initImageAdapter() {
        boolean editable = this.pageState != STATE_VIEW;
        this.selectedLocalImagePaths = new ArrayList<>();
        this.pageType = getArguments().getInt(KEY_FRAGMENT_TYPE, AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_JUDGE);
        this.pageState = getArguments().getInt(KEY_FRAGMENT_STATE, STATE_CREATE);
        // The callback picks the sample image type from pageType and rechecks submit enablement
        // when the adapter reports its revoke button click.
        this.addAuthImageAdapter = new AddAuthImageAdapter(getActivity(), editable, MAX_IMAGE_COUNT, this.selectedLocalImagePaths, new AddAuthImageAdapter.IAddAuthImageAdapterCallback() {
            @Override
            public int onPopupSampleResType() {
                return AuthenticationJudgeAndCoachFragment.this.pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_JUDGE ? AddAuthImageAdapter.TYPE_JUDGE : AddAuthImageAdapter.TYPE_COACH;
            }

            @Override
            public void onRevokeBtnClick() {
                AuthenticationJudgeAndCoachFragment.this.updateSubmitEnabled();
            }
        });
        this.mAddImageGridView.setAdapter(this.addAuthImageAdapter);
    }

    /**
     * Applies pageState to the widgets. Edit state enables the inputs and also blanks the texts
     * and the image list, so everything is entered again. View state only disables the inputs and
     * shows the watermark. Create state recomputes whether submit is enabled.
     */
    private void updateViewByState() {
        if (this.pageState != STATE_CREATE) {
            if (this.pageState == STATE_EDIT) {
                this.mSubmitView.setText(R.string.renleria_common_comfirm_update_text);
                // The watermark shows only in view state.
                this.waterMarkImage.setVisibility(View.INVISIBLE);
                this.mAuthIssueByEditText.setEnabled(true);
                this.mAuthLocationEditText.setClickable(true);
                this.mAuthLevelEditText.setClickable(true);
                this.addAuthImageAdapter.setAdapterEditable(true);
                // Only the displayed texts are reset; the province, city, district and level ids
                // keep their stored values.
                this.mAuthLocationEditText.setText(this.mDefaultChooseText);
                this.mAuthLevelEditText.setText(this.mDefaultChooseText);
                // Setting null text fires the text watcher, which runs updateSubmitEnabled and
                // disables submit because the issuing unit is now empty.
                this.mAuthIssueByEditText.setText(null);
                this.selectedLocalImagePaths.clear();
                this.addAuthImageAdapter.notifyDataSetChanged();
                return;
            }
            // View state: the button acts as an update switch, which onSubmitBtnClick turns into a
            // move to edit state.
            this.mSubmitView.setText(R.string.renleria_common_update_text);
            this.waterMarkImage.setVisibility(View.VISIBLE);
            this.mAuthIssueByEditText.setEnabled(false);
            this.mAuthLocationEditText.setClickable(false);
            this.mAuthLevelEditText.setClickable(false);
            this.addAuthImageAdapter.setAdapterEditable(false);
            return;
        }
        updateSubmitEnabled();
        this.waterMarkImage.setVisibility(View.INVISIBLE);
        this.addAuthImageAdapter.setAdapterEditable(true);
    }

    /**
     * Uploads every selected path with one callback per image; the form is sent from onComplete
     * once the last slot of authQiniuTokenInfo fills. A fresh array on each call drops keys from
     * any earlier attempt, and the whole list is passed again.
     */
    private void uploadImages() {
        initUmShareDialog();
        this.authQiniuTokenInfo = new String[this.selectedLocalImagePaths.size()];
        QiniuPicUploadService.getInstance().doUploadImage(this.selectedLocalImagePaths, new QiniuPicUploadService.SimpleUploadImgCallback() {
            @Override
            public void onUploadFailed() {
                super.onUploadFailed();
                // Dialog and toast work is posted to the UI thread, and it is skipped when the
                // fragment no longer has an activity.
                if (AuthenticationJudgeAndCoachFragment.this.getActivity() != null) {
                    AuthenticationJudgeAndCoachFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AuthenticationJudgeAndCoachFragment.this.disMissDialog();
                            Toaster.show("图片上传失败");
                        }
                    });
                }
            }

            @Override
            public void onAuthFailed() {
                super.onAuthFailed();
                AuthenticationJudgeAndCoachFragment.this.disMissDialog();
                Toaster.show("图片上传失败，请重试");
            }

            @Override
            public void onComplete(int index, String imagePathKey, String imagePathValue) {
                super.onComplete(index, imagePathKey, imagePathValue);
                // index is the image's position in selectedLocalImagePaths, so it must stay below the
                // array length.
                AuthenticationJudgeAndCoachFragment.this.authQiniuTokenInfo[index] = imagePathKey;
                // submit once every image has been uploaded
                if (CollectionUtil.isArrayFillContent(AuthenticationJudgeAndCoachFragment.this.authQiniuTokenInfo)) {
                    // Example: with three images, completions for index 2 and then 0 leave slot 1
                    // empty, so only the third completion, for index 1, sends the form.
                    AuthenticationJudgeAndCoachFragment.this.submitApply(AuthenticationJudgeAndCoachFragment.this.authQiniuTokenInfo);
                }
            }
        });
    }

    /**
     * Builds the request from the stored ids, the current issuing-unit text and the uploaded keys;
     * auth type and submit type come from pageType and pageState. Errors are logged, close the
     * dialog and show a toast.
     */
    private void submitApply(String[] uploadImageArray) {
        String issueBy = this.mAuthIssueByEditText.getText().toString();
        AuthenticationService.getInstance().applyJudgeAndCoach(new AuthenticationJudgeAndCoachRequestParam(this.authentication_id, this.provinceId, this.cityId, this.districtId, this.levelId, getAuthType(), getSubmitType(), issueBy, uploadImageArray)).subscribe(
                response -> onSubmitResponse(response),
                th -> {
                    CLog.error(CLog.TAG, "fetch exception:" + th.getMessage());
                    disMissDialog();
                    Toaster.show("提交失败，请重试");
                });
    }

    private void onSubmitResponse(RESTResponse response) {
        disMissDialog();
        // A state other than 1 shows the server's message. Either way the user is sent back to the
        // identify activity with clear-top.
        if (response.getState() == 1) {
            Toaster.show(R.string.renleria_authentication_commit_success_hint_msg);
            // The analytics event id depends on both judge or coach and create or update, giving
            // four distinct ids.
            if (getAuthType() == 2) {
                if (getSubmitType() == 1) {
                    UmengManager.getInstance().onEvent(getContext(), "A0408");
                } else {
                    UmengManager.getInstance().onEvent(getContext(), "A0409");
                }
            } else if (getSubmitType() == 1) {
                UmengManager.getInstance().onEvent(getContext(), "A0410");
            } else {
                UmengManager.getInstance().onEvent(getContext(), "A0411");
            }
        } else {
            Toaster.show(response.getMessage());
        }
        AuthenticationIdentifyActivity.startAuthenticationIdentifyActivityWithClearTop(getContext());
    }

    /**
     * Both branches end in fillForm. Errors are only logged, which leaves the form empty and
     * authInfo null.
     */
    private void fetchAuthInfo() {
        if (this.pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_JUDGE) {
            AuthenticationService.getInstance().fetchJudgeInfo().subscribe(
                    response -> onJudgeInfoResponse(response),
                    th -> onJudgeInfoError(th));
        } else {
            AuthenticationService.getInstance().fetchCoachInfo().subscribe(
                    response -> onCoachInfoResponse(response),
                    th -> onCoachInfoError(th));
        }
    }

    private void onJudgeInfoResponse(RESTResponse response) {
        fillForm((AuthenticationJudgeAndCoachRequestParam) response.getObject());
    }

    private void onJudgeInfoError(Throwable th) {
        CLog.error(getContext(), "fetch judge info exception");
    }

    private void onCoachInfoResponse(RESTResponse response) {
        fillForm((AuthenticationJudgeAndCoachRequestParam) response.getObject());
    }

    private void onCoachInfoError(Throwable th) {
        CLog.error(getContext(), "fetch coach info exception");
    }

    /**
     * A reply whose state is not 1, like an error, leaves serverLevelSelectData null.
     */
    private void fetchLevelList() {
        if (this.pageType == AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_JUDGE) {
            AuthenticationService.getInstance().fetchJudgeLevelList().subscribe(response -> onJudgeLevelListResponse(response),
                    th -> CLog.error(CLog.TAG, "fetch exception:" + th.getMessage()));
        } else {
            AuthenticationService.getInstance().fetchCoachLevelList().subscribe(response -> onCoachLevelListResponse(response),
                    th -> CLog.error(CLog.TAG, "fetch exception:" + th.getMessage()));
        }
    }

    private void onJudgeLevelListResponse(RESTResponse response) {
        if (response.getState() != 1) {
            return;
        }
        this.serverLevelSelectData = (AuthenticationBottomSection[]) response.getObject();
    }

    private void onCoachLevelListResponse(RESTResponse response) {
        if (response.getState() != 1) {
            return;
        }
        this.serverLevelSelectData = (AuthenticationBottomSection[]) response.getObject();
    }

    /**
     * Copies the record into the id fields and widgets and keeps it in authInfo for
     * handleBackPressed. Card pictures are appended to the current list without clearing it, and a
     * null record changes nothing.
     */
    private void fillForm(AuthenticationJudgeAndCoachRequestParam authenticationJudgeAndCoachRequestParam) {
        if (authenticationJudgeAndCoachRequestParam == null) {
            return;
        }
        this.authInfo = authenticationJudgeAndCoachRequestParam;
        this.authentication_id = authenticationJudgeAndCoachRequestParam.getId();
        this.provinceId = this.authInfo.getProvinceId();
        this.cityId = this.authInfo.getCityId();
        this.districtId = this.authInfo.getDistrictId();
        this.levelId = this.authInfo.getLevelId();
        String[] cardPic = this.authInfo.getCardPic();
        if (cardPic != null) {
            for (String str : cardPic) {
                this.selectedLocalImagePaths.add(str);
            }
        }
        this.mAuthLocationEditText.setText(this.authInfo.getAddrFullName());
        this.mAuthLevelEditText.setText(this.authInfo.getLevelName());
        this.mAuthIssueByEditText.setText(this.authInfo.getUnit());
        this.addAuthImageAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.auth_judge_and_coach_location_edit_text)
    public void onLocationItemClick() {
        Intent intent = new Intent();
        intent.putExtra("type", "p");
        intent.setClass(getContext(), ChoseCityActivity.class);
        // Started from the host activity with request code 256, so the result is delivered to the
        // activity rather than to this fragment.
        getActivity().startActivityForResult(intent, 256);
    }

    @OnClick(R.id.auth_judge_and_coach_level_edit_text)
    public void onLevelItemClick() {
        if (this.serverLevelSelectData == null) {
            return;
        }
        // The dialog is built once with the array it first sees; a later reassignment of
        // serverLevelSelectData does not reach it.
        if (this.bottomPopupSelectDialog == null) {
            this.bottomPopupSelectDialog = new BottomPopupSelectDialog(getContext(), this.serverLevelSelectData, position -> onLevelSelected(position));
        }
        this.bottomPopupSelectDialog.show();
    }

    private void onLevelSelected(int position) {
        AuthenticationBottomSection authenticationBottomSection = this.serverLevelSelectData[position];
        this.mAuthLevelEditText.setText(authenticationBottomSection.getName());
        // The displayed name is for the user; the id is what submitApply sends.
        this.levelId = authenticationBottomSection.getId();
        updateSubmitEnabled();
    }

    @OnTextChanged(R.id.auth_judge_and_coach_issue_by_edit_text)
    public void onIssueEditTextChanged() {
        updateSubmitEnabled();
    }

    /**
     * The same button switches view to edit and submits. Submit itself checks only that the
     * location text and the image list are non-empty. The remaining fields are guarded by the
     * enabled state set in updateSubmitEnabled.
     */
    @OnClick(R.id.authentication_image_container_submit)
    public void onSubmitBtnClick() {
        if (this.pageState == STATE_VIEW) {
            this.pageState = STATE_EDIT;
            updateViewByState();
        } else if (TextUtils.isEmpty(this.mAuthLocationEditText.getText().toString())) {
            Toaster.show(R.string.renleria_location_is_empty_hint_message);
        } else if (CollectionUtil.isEmpty(this.selectedLocalImagePaths)) {
            Toaster.show(R.string.renleria_auth_image_upload_hint_message);
        } else {
            uploadImages();
        }
    }

    private void updateSubmitEnabled() {
        // Example: location and level chosen and one image added, but the issuing unit empty, so
        // the button stays disabled until text is typed.
        if (TextUtils.isEmpty(this.mAuthIssueByEditText.getText().toString()) || this.provinceId == -2 || this.cityId == -2 || this.districtId == -2 || this.levelId == -2 || CollectionUtil.isEmpty(this.selectedLocalImagePaths)) {
            this.mSubmitView.setEnabled(false);
        } else {
            this.mSubmitView.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing level dialog keeps it from outliving the fragment.
        if (this.bottomPopupSelectDialog != null && this.bottomPopupSelectDialog.isShowing()) {
            this.bottomPopupSelectDialog.dismiss();
        }
    }
}
