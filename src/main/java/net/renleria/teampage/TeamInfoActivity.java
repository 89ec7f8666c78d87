/*
 * Lets the user edit a team's logo, name, introduction and location, and save them to the server.
 * onCreate fills the views from intent extras and a serialized TeamModel. The intro and location
 * rows start picker activities, and onActivityResult writes their results into fields (teamIntro
 * and the province, city and district ids) that saveTeamInfo later reads. The logo takes its own
 * path: a picked image is cropped, passed to cropHandler, uploaded, and its URL is sent at once
 * through uploadTeamLogoUrl, apart from the save button. Each save shows a progress dialog, which
 * both the response handler and the error handler dismiss.
 */
package net.renleria.teampage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import net.renleria.AppCompatBaseActivity;
import net.renleria.EditTipActivity;
import net.renleria.assistant.R;
import net.renleria.chosecity.ChoseCityActivity;
import net.renleria.model.TeamModel;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.PicUploadService;
import net.renleria.network.service.TeamService;
import net.renleria.pojo.UploadTeam;
import net.renleria.util.CropUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.dialog.TwoMessageDialog;

public class TeamInfoActivity extends AppCompatBaseActivity {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tx_team_logo)
    public TextView txTeamLogo;
    @BindView(R.id.tx_team_logo_value)
    public CircleImageView txTeamLogoValue;
    @BindView(R.id.ll_team_logo)
    public LinearLayout llTeamLogo;
    @BindView(R.id.tx_team_name)
    public TextView txTeamName;
    @BindView(R.id.tx_team_name_value)
    public EditText txTeamNameValue;
    @BindView(R.id.ll_team_name)
    public LinearLayout llTeamName;
    @BindView(R.id.tx_team_intro)
    public TextView txTeamIntro;
    @BindView(R.id.tx_team_intro_value)
    public TextView txTeamIntroValue;
    @BindView(R.id.ll_team_intro)
    public LinearLayout llTeamIntro;
    @BindView(R.id.tx_team_location)
    public TextView txTeamLocation;
    @BindView(R.id.tx_team_location_value)
    public TextView txTeamLocationValue;
    @BindView(R.id.ll_team_location)
    public LinearLayout llTeamLocation;

    public String extraData;
    private String logoUrl;
    private String teamName;
    private String teamIntro;
    private String teamId;
    private TeamModel teamModel;
    /**
     * Holds the name field's latest text, copied in by the TextWatcher set up in onCreate;
     * saveTeamInfo reads the EditText itself.
     */
    private String editedTeamName;
    /**
     * Request codes matched in onActivityResult. Any other request code that returns RESULT_OK
     * goes to CropUtils, so crop request codes must not equal these three.
     */
    public static final int REQUEST_EDIT_NAME = 1000;
    private final int REQUEST_EDIT_INTRO = 1001;
    public static final int REQUEST_CHOSE_LOCATION = 1002;
    /**
     * The ids start empty, so saveTeamInfo sends 0 for each one until a location is picked. After
     * a pick, a missing id becomes "0" and a missing name becomes a single space.
     */
    private String provinceId = "";
    private String provinceName = "";
    private String cityId = "";
    private String cityName = "";
    private String districtId = "";
    private String districtName = "";
    private CustomProgressDialog progressDialog;
    /**
     * Receives crop outcomes from CropUtils.handleResult, which onActivityResult calls for
     * RESULT_OK with an unmatched request code and for UCrop.RESULT_ERROR.
     */
    private CropUtils.CropHandler cropHandler = new CropUtils.CropHandler() {

        @Override
        public void handleCropError(Intent data) {
            // The error is shown only when UCrop finds one in the result intent; otherwise the
            // failure passes silently.
            Throwable error = UCrop.getError(data);
            if (error != null) {
                Toaster.show(error.getMessage());
            }
        }

        @Override
        public void handleCropResult(int cropCatagory, String path, Uri destination, int cropType) {
            // 58: team logo portrait category
            if (cropCatagory == 58) {
                // Category 58 is set by the logo dialog before picking. The cropped file is handed
                // to onLogoCropped on success or onLogoUploadFailed on error, and each of them may
                // delete it.
                File file = new File(path);
                PicUploadService.getInstance().doUploadPhoto(PicUploadService.PhotoType.TEAM, file)
                    .subscribe(logoUrl -> onLogoCropped(file, logoUrl),
                        error -> onLogoUploadFailed(file, error));
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_info);
        ButterKnife.bind(this);
        saveBtn.setVisibility(View.VISIBLE);
        toolbarTitle.setText(R.string.edit_data);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(this::onNavigationBack);
        logoUrl = getIntent().getStringExtra("logoUrl");
        teamName = getIntent().getStringExtra("teamName");
        teamIntro = getIntent().getStringExtra("teamIntro");
        // Callers pass the no_tips placeholder for a team without an introduction.
        if (getString(R.string.no_tips).equals(teamIntro)) teamIntro = null;
        teamId = getIntent().getStringExtra("teamId");
        // teamModel only supplies the initial location text; the ids that saveTeamInfo sends come
        // from the location picker alone.
        teamModel = (TeamModel) getIntent().getSerializableExtra("teamInfo");
        saveBtn.setOnClickListener(this::saveTeamInfo);

        LogoGlide.team(logoUrl).into(txTeamLogoValue);
        txTeamNameValue.setText(teamName);
        // A null intro shows the no_tips placeholder, and saveTeamInfo sends teamIntro rather than
        // this view's text.
        txTeamIntroValue.setText(teamIntro == null ? getString(R.string.no_tips) : teamIntro);
        // Chooses two location parts for display. For example, province "A", city "A", district
        // "D" gives "A D"; province "A", city "B" gives "A B" and never shows a district; province
        // "A", city "A", no district gives "A " with a trailing space. With no teamModel, the view
        // keeps its layout text.
        if (teamModel != null && teamModel.getProvince() != null) {
            if (teamModel.getCity() != null) {
                if (teamModel.getProvince().equals(teamModel.getCity())) {
                    txTeamLocationValue.setText(teamModel.getCity() + " " + (teamModel.getDistrict() != null ? teamModel.getDistrict() : ""));
                } else {
                    txTeamLocationValue.setText(teamModel.getProvince() + " " + teamModel.getCity());
                }
            } else {
                if (teamModel.getDistrict() != null) {
                    txTeamLocationValue.setText(teamModel.getProvince() + " " + teamModel.getDistrict());
                } else {
                    txTeamLocationValue.setText(teamModel.getProvince());
                }
            }
        } else if (teamModel != null) {
            if (teamModel.getCity() != null) {
                if (teamModel.getDistrict() != null) {
                    txTeamLocationValue.setText(teamModel.getCity() + " " + teamModel.getDistrict());
                } else {
                    txTeamLocationValue.setText(teamModel.getCity());
                }
            } else {
                txTeamLocationValue.setText(teamModel.getDistrict() != null ? teamModel.getDistrict() : "");
            }
        }
        txTeamNameValue.setOnFocusChangeListener((view, b) -> onNameFocusChange(view, b));
        // Only onTextChanged does work; it keeps editedTeamName equal to the full current text
        // after every edit.
        txTeamNameValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence != null)
                    editedTeamName = charSequence.toString();
                else
                    editedTeamName = null;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void deleteLogoFile(File logoFile) {
        // The boolean from delete is ignored, so a file that cannot be removed stays on disk
        // without notice.
        if (logoFile != null) {
            logoFile.delete();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    private void onNavigationBack(View view) {
        finish();
    }

    /**
     * State 1 closes the screen; state 0 shows the server message or a fixed fallback. Any other
     * state shows nothing, but the dialog is still dismissed.
     */
    private void onUpdateResponse(RESTResponse response) {
        if (response != null) {
            if (response.getState() == 1) {
                finish();
            } else if (response.getState() == 0) {
                Toaster.show(response.getMessage() != null ? response.getMessage() : "修改失败");
            }
        } else {
            Toaster.show("修改失败");
        }
        dismissProgressDialog();
    }

    private void onUpdateError(Throwable error) {
        dismissProgressDialog();
        Toaster.show("修改失败");
    }

    private void saveTeamInfo(View view) {
        // Checks run in order: any space is rejected first, then StringUtil.isAllowLength decides.
        // A failed check returns before the dialog is shown and before the request is built.
        if (txTeamNameValue.getText().toString().contains(" ")) {
            Toaster.show("球队名称不能有空格");
            return;
        }
        boolean isAllowLength = StringUtil.isAllowLength(txTeamNameValue.getText().toString());
        if (!isAllowLength) {
            Toaster.show(R.string.please_write_team_name);
            return;
        }
        // A new dialog is created on every save and replaces the field, so the handlers dismiss
        // only the most recent one.
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.show();

        UploadTeam uploadTeam = new UploadTeam();
        // An empty teamId is sent as 0L.
        uploadTeam.setTeamId(!TextUtils.isEmpty(teamId) ? Long.parseLong(teamId) : 0l);
        uploadTeam.setTeamName(txTeamNameValue.getText().toString());
        // Sends teamIntro, which is null when the team had no introduction and none was entered,
        // never the placeholder text shown in the view.
        uploadTeam.setIntroduction(teamIntro);
        uploadTeam.setProvinceId(!TextUtils.isEmpty(provinceId) ? Integer.parseInt(provinceId) : 0);
        uploadTeam.setCityId(!TextUtils.isEmpty(cityId) ? Integer.parseInt(cityId) : 0);
        uploadTeam.setDistrictId(!TextUtils.isEmpty(districtId) ? Integer.parseInt(districtId) : 0);
        // Only one of the two handlers runs per request, so the dialog is dismissed once either
        // way.
        TeamService.getInstance().updateTeamInfo(uploadTeam)
            .subscribe(this::onUpdateResponse, this::onUpdateError);

    }

    private void moveCursorToEnd() {
        txTeamNameValue.setSelection(txTeamNameValue.length());
    }

    private void onNameFocusChange(View view, boolean b) {
        if (b) {
            // Posting sets the selection after the focus change has been dispatched, so the cursor
            // ends up at the end of the text when the field gains focus.
            txTeamNameValue.post(() -> moveCursorToEnd());
        }
    }

    @OnClick({R.id.ll_team_logo, R.id.ll_team_intro, R.id.ll_team_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_team_logo: {
                // The dialog's two callbacks both set category 58 before picking, which is the
                // category handleCropResult checks. carmerBtnClick opens the gallery and
                // takePickBtnClick opens the camera.
                TwoMessageDialog dialog = new TwoMessageDialog(this);
                dialog.showTwoMessageDialog();
                dialog.setOnDialogClckListener(new TwoMessageDialog.dialogClickListener() {
                    @Override
                    public void carmerBtnClick() {
                        CropUtils.setPortraitCatagory(58);
                        CropUtils.pickAvatarFromGallery(TeamInfoActivity.this);
                    }

                    @Override
                    public void takePickBtnClick() {
                        CropUtils.setPortraitCatagory(58);
                        CropUtils.pickAvatarFromCamera(TeamInfoActivity.this);
                    }
                });
                return;
            }

            case R.id.ll_team_intro: {
                Intent intent = new Intent();
                intent.putExtra("title", getString(R.string.label_briefing));
                // The editor gets the visible intro text, which may be the placeholder, a length
                // limit of 30 under the key "maxLegth", and the team id.
                intent.putExtra("maxLegth", 30);
                intent.putExtra("content", txTeamIntroValue.getText().toString());
                intent.putExtra("editType", "team");
                intent.putExtra("teamId", teamId);
                intent.setClass(this, EditTipActivity.class);
                startActivityForResult(intent, REQUEST_EDIT_INTRO);
                return;
            }

            case R.id.ll_team_location: {
                Intent intent = new Intent();
                // The picker is started with type "p"; its result extras are read under
                // REQUEST_CHOSE_LOCATION.
                intent.putExtra("type", "p");
                intent.setClass(this, ChoseCityActivity.class);
                startActivityForResult(intent, REQUEST_CHOSE_LOCATION);
                return;
            }

            default:
                break;
        }

    }

    /**
     * Sends only the team id and the new logo URL. The other UploadTeam fields keep their
     * defaults. State 1 and request errors give feedback.
     */
    private void uploadTeamLogoUrl(String photoUrl) {
        UploadTeam uploadTeam = new UploadTeam();
        // Builds an UploadTeam with only the team id (0L when empty) and the URL set; the name,
        // introduction and location ids are not filled in here.
        uploadTeam.setTeamId(!TextUtils.isEmpty(teamId) ? Long.parseLong(teamId) : 0l);
        uploadTeam.setLogoUrl(photoUrl);
        TeamService.getInstance().updateTeamInfo(uploadTeam)
            .subscribe((res) -> {
                if (res != null) {
                    // A response with a state other than 1, or a null response, gives no feedback.
                    int state = res.getState();
                    if (state == 1) {
                        Toaster.show(R.string.upload_pic_success);
                    }
                }
            }, error -> Toaster.show(R.string.title_alert_upload_fail));
    }

    private void onLogoCropped(File logoFile, String logoUrl) {
        // With a null URL nothing happens: the view, the server and the local file are all left as
        // they were.
        if (logoUrl != null) {
            LogoGlide.team(logoUrl)
                .into(txTeamLogoValue);
            uploadTeamLogoUrl(logoUrl);
            // The local crop file is deleted right after the logo update request is sent, without
            // waiting for its result.
            deleteLogoFile(logoFile);
        }
    }

    private void onLogoUploadFailed(File logoFile, Throwable err) {
        // The crop file is deleted on upload failure too, so a retry needs a fresh pick and crop.
        deleteLogoFile(logoFile);
        Toaster.show(R.string.title_alert_upload_fail);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped here, and crop errors go to CropUtils. For RESULT_OK, data
        // is dereferenced without a null check.
        if (resultCode == RESULT_OK) {
            // The new name only replaces the field text; it reaches the server when the user next
            // presses save.
            if (requestCode == REQUEST_EDIT_NAME) {
                String returnedText = data.getStringExtra("newValue");
                txTeamNameValue.setText(returnedText);
            } else if (requestCode == REQUEST_EDIT_INTRO) {
                String returnedText = data.getStringExtra("newValue");
                // teamIntro is updated together with the view because saveTeamInfo sends the
                // field, not the view's text.
                teamIntro = returnedText;
                txTeamIntroValue.setText(returnedText);
            } else if (requestCode == REQUEST_CHOSE_LOCATION) {
                // The display text comes from RESULT_LOCATION, while the ids and names come from
                // separate extras with the fallbacks described at the location fields.
                String locationName = data.getStringExtra("RESULT_LOCATION");
                txTeamLocationValue.setText(locationName);
                provinceName = data.getStringExtra("choseProvince") != null ? data.getStringExtra("choseProvince") : " ";
                provinceId = data.getStringExtra("choseProvinceId") != null ? data.getStringExtra("choseProvinceId") : "0";
                cityName = data.getStringExtra("choseCity") != null ? data.getStringExtra("choseCity") : " ";
                cityId = data.getStringExtra("choseCityId") != null ? data.getStringExtra("choseCityId") : "0";
                districtName = data.getStringExtra("choseDistrict") != null ? data.getStringExtra("choseDistrict") : " ";
                districtId = data.getStringExtra("choseDistrictId") != null ? data.getStringExtra("choseDistrictId") : "0";
            } else {
                CropUtils.handleResult(this, cropHandler, requestCode, resultCode, data);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            CropUtils.handleResult(this, cropHandler, requestCode, resultCode, data);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page name passed here must match the one in onResume so that each page start is
        // paired with a page end.
        MobclickAgent.onPageEnd("编辑资料");
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("编辑资料");
        MobclickAgent.onResume(this);
    }
}
