/*
 * Shows and edits the user's profile: avatar, nickname, mobile, sex and birthday. initData first
 * shows a cached avatar, then initPage fetches the full detail from the server and fills every
 * row. A click on a row opens a picker, a dialog or another activity. The chosen nickname, sex or
 * birthday is stored in a field before updateUserInfo posts it, and the success callback reads
 * that same field back to refresh the row. Avatar changes go through the image picker,
 * onActivityResult and uploadAvatar, which saves the new icon path in the "user" preferences.
 */
package lansabex.com.bigteaapp.modules.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.customview.SelectDialog;
import lansabex.com.bigteaapp.modules.base.BaseActivity;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.callback.LoadingCallback;
import lansabex.com.bigteaapp.modules.net.request.PostRequest;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;
import lansabex.com.bigteaapp.modules.setting.model.IconInfo;
import lansabex.com.bigteaapp.modules.setting.model.UserDetail;
import lansabex.com.bigteaapp.utils.DialogHelper;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.ImageUtils;
import lansabex.com.bigteaapp.utils.JsonParams;
import lansabex.com.bigteaapp.utils.PickerImageLoader;
import lansabex.com.bigteaapp.utils.StringUtils;
import lansabex.com.bigteaapp.utils.ToastUtils;
import lansabex.com.bigteaapp.utils.UserPrefs;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonInfoActivity extends BaseActivity {
	@BindView(R.id.img_head_person)
	ImageView imgHeadPerson;
	@BindView(R.id.tv_nickname_person)
	TextView tvNicknamePerson;
	@BindView(R.id.tv_mobile_person)
	TextView tvMobilePerson;
	@BindView(R.id.ll_mobile_person)
	LinearLayout llMobilePerson;
	@BindView(R.id.tv_sex_person)
	TextView tvSexPerson;
	@BindView(R.id.tv_birth_person)
	TextView tvBirthPerson;
	@BindView(R.id.ll_header_image)
	LinearLayout llHeaderImage;
	@BindView(R.id.ll_nick_name)
	LinearLayout llNickName;
	@BindView(R.id.ll_sex)
	LinearLayout llSex;
	@BindView(R.id.ll_date_birth)
	LinearLayout llDateBirth;
	/**
	 * The activity itself serves as the context for dialogs, image loading and request callbacks.
	 */
	private Context context = this;

	public static final int REQUEST_PICK_IMAGE = 100;
	public static final int REQUEST_IMAGE_GRID = 101;
	public static final int REQUEST_CHANGE_NICKNAME = 10010;
	/**
	 * Filled from the picker result; only the first item is decoded and uploaded.
	 */
	private ArrayList<ImageItem> selectedImages = null;
	private ImagePicker imagePicker;
	/**
	 * Cached copy of the picked image; uploadAvatar's success callback redraws the head image from
	 * this file.
	 */
	private File avatarFile;
	private TimePickerView timePicker;

	/**
	 * nickname, birthday and sex hold the last value sent to the server, and updateUserInfo
	 * displays them once the server accepts the change.
	 */
	private String nickname;
	private String birthday;
	private String sex = null;
	private ImageLoader imageLoader = new lansabex.com.bigteaapp.utils.ImageLoader();
	private AlertDialog dialog;
	private EditText etNickname;
	private Button btnYes;
	private Button btnNo;
	private String pendingText;
	private String pendingParam;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_person_info;
	}


	@Override
	public void initData() {
		setTitle("个人信息");
		setBackButton();
		initPage();
		// Building the dialog here gives updateUserInfo a dialog to dismiss and an etNickname
		// whose window token hideKeyboard can use.
		dialog = new AlertDialog.Builder(context).create();
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_change_nickname, null);
		dialog.setView(contentView);
		//添加布局
		dialog.getWindow().setContentView(
				R.layout.dialog_change_nickname);
		btnYes=dialog.findViewById(R.id.yes);
		btnNo=dialog.findViewById(R.id.no);
		etNickname = (EditText) dialog.findViewById(R.id.et_content);
		// A cached icon path is joined to the server host; without one, the default header image
		// shows until initPage's response replaces it.
		if (!TextUtils.isEmpty(UserPrefs.getIconUrl(context))) {
			imageLoader.loadImage(context,"http://www.app-server.example/"+UserPrefs.getIconUrl(context), imgHeadPerson);
		} else {
			imageLoader.loadImage(context, R.mipmap.pic_default_header, imgHeadPerson);
		}

	}

	private void initPage() {
		// Fetches the user detail and fills the rows on success; a failed response only shows the
		// server's message.
		HttpClient.post("https://www.app-server.example/teas/api/user/detail", true).execute(new JsonCallback<ApiResponse<UserDetail>>(context) {
			@Override
			public void onSuccess(ApiResponse<UserDetail> apiResponse, Call call, Response response) {
				if (apiResponse.isSuccess()) {
					String iconurl = apiResponse.data.getIconurl();
					String mobile = apiResponse.data.getMobile();
					String nickname = apiResponse.data.getNickname();
					String sex = apiResponse.data.getSex();
					String birthdaty = apiResponse.data.getBirthdaty();
					// A value containing "http" is used as a full URL. Any other value is appended
					// directly to the image base path, with no slash added in between.
					if (iconurl.contains("http")) {
						imageLoader.loadImage(context, iconurl, imgHeadPerson);
					} else {
						imageLoader.loadImage(context, "http://www.app-server.example/app/images" + iconurl, imgHeadPerson);
					}
					try {
						// The nickname arrives URL-encoded, so "Tea+Lover" is shown as "Tea
						// Lover". If decoding fails, the nickname row keeps its old text.
						tvNicknamePerson.setText(URLDecoder.decode(nickname,"UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					tvMobilePerson.setText(mobile);
					// Sex codes map "1" to 男, "2" to 女 and any other value to 保密; updateUserInfo
					// and showSexDialog use the same codes.
					if (sex.equals("1")) {
						tvSexPerson.setText("男");
					} else if (sex.equals("2")) {
						tvSexPerson.setText("女");
					} else {
						tvSexPerson.setText("保密");
					}
					// An empty or null birthday shows the 请设置 prompt.
					if (TextUtils.isEmpty(birthdaty)) {
						tvBirthPerson.setText("请设置");
					} else {
						tvBirthPerson.setText(birthdaty);
					}
				} else {
					ToastUtils.showShortToastText(context, apiResponse.msg);
				}
			}
		});

	}
	/**
	 * One handler serves all five rows and dispatches on the clicked view's ID.
	 */
	@OnClick({R.id.ll_header_image, R.id.ll_nick_name, R.id.ll_sex,R.id.ll_date_birth,R.id.ll_mobile_person})
	public void onViewClicked(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.ll_header_image:
				// The shared ImagePicker instance has to be configured before the dialog can start
				// the grid activity that reads it.
				configImagePicker();
				showPhotoChoiceDialog();
				break;
			case R.id.ll_mobile_person:
				// The mobile number can't be edited here; tapping it only shows a toast.
				Toast.makeText(context,R.string.personinfo_nochange,Toast.LENGTH_SHORT).show();
				break;
			case R.id.ll_nick_name:
				Intent intent1 = new Intent();
				intent1.setClass(context, ChangeNickNameActivity.class);
				// The current nickname is passed only when it is non-empty; the new value comes
				// back through REQUEST_CHANGE_NICKNAME.
				if (!StringUtils.isEmpty(tvNicknamePerson.getText().toString())) {
					intent1.putExtra("nickname",tvNicknamePerson.getText().toString());
				}
				startActivityForResult(intent1, REQUEST_CHANGE_NICKNAME);
				break;
			case R.id.ll_sex:
				showSexDialog();
				break;
			case R.id.ll_date_birth:
				showBirthPicker();
				break;
			default:
				break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results are split by result code first. The nickname branch is reached only when the
		// result code is neither 1004 nor 1005.
		if (resultCode == 1004) {
			if (data != null && requestCode == REQUEST_PICK_IMAGE) {
				selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
				if (selectedImages != null) {
					// Only the first item is used, which matches the single-select mode set in
					// configImagePicker.
					Bitmap bitmap = BitmapFactory.decodeFile(selectedImages.get(0).path);
					// The decoded image is saved to the cache with the source file's extension,
					// and that cached file is what gets uploaded.
					avatarFile = ImageUtils.saveBitmapToCache(bitmap, ImageUtils.getFileExtension(selectedImages.get(0).path));
					Log.i("file", "onActivityResult: ---->>"+avatarFile);
					uploadAvatar(avatarFile);
				}
			}
		} else if (resultCode == 1005) {
			if (data != null && requestCode == REQUEST_IMAGE_GRID) {
				ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
				if (images != null) {
					// The existing list is emptied and refilled in place rather than replaced.
					if (selectedImages == null) selectedImages = new ArrayList<>();
					selectedImages.clear();
					selectedImages.addAll(images);
				}
			}
		} else if (requestCode == REQUEST_CHANGE_NICKNAME) {
			if (resultCode == Activity.RESULT_OK) {
				// Set before the request because updateUserInfo's success callback shows this
				// field.
				nickname = data.getStringExtra("data");
				if (!TextUtils.isEmpty(nickname)) {
					// Type "1" marks a nickname change, and updateUserInfo uses the same code to
					// choose which row to refresh.
					String json = new JsonParams.Builder().addParam("nickname", nickname).addParam("type", "1").build().toJson();
					updateUserInfo(json, "1");
				}
			}
		}
	}
	//上传图片
	private void uploadAvatar(File file) {
		// The file is sent under the "icon" parameter, and a loading indicator shows the 正在上传 text
		// while the upload runs.
		PostRequest req = HttpClient.post("https://www.app-server.example/teas/api/user/setIcon", true).params("icon", file);
		req.execute(new LoadingCallback<ApiResponse<IconInfo>>(this, "正在上传") {
			@Override
			public void onSuccess(ApiResponse<IconInfo> apiResponse, Call call, Response response) {
				// On code 200 the head image is redrawn from the local file, and the server's icon
				// path is committed under "iconurl" in the "user" preferences.
				if (apiResponse.code == 200) {
					imageLoader.loadImage(context, avatarFile + "", imgHeadPerson);
					String iconurl = apiResponse.data.getIconurl();
					SharedPreferences.Editor user = getSharedPreferences("user", 0).edit();
					user.putString("iconurl", iconurl);
					user.commit();
				} else {
					ToastUtils.showShortToastText(context, apiResponse.msg);
				}
			}
		});
	}


	//上传图片的参数配置
	private void configImagePicker() {
		imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new PickerImageLoader());
		// Single selection without a camera tile; each picked image is cropped through an 800 by
		// 800 rectangle and output at 1000 by 1000.
		imagePicker.setMultiMode(false);
		imagePicker.setShowCamera(false);
		imagePicker.setCrop(true);
		imagePicker.setSaveRectangle(false);
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);
		imagePicker.setFocusWidth(800);
		imagePicker.setFocusHeight(800);
		imagePicker.setOutPutX(1000);
		imagePicker.setOutPutY(1000);
	}

	//上传头像
	private void showPhotoChoiceDialog() {
		List<String> items = new ArrayList<>();
		items.add("拍照");
		items.add("从相册选取");
		DialogHelper.showSelectDialog(this, new SelectDialog.ItemSelectListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int which, long id) {
				// Choice 0 adds the "TAKE" extra and choice 1 opens the grid plainly; both report
				// back under REQUEST_PICK_IMAGE.
				switch (which) {
					case 0:
						Intent intent = new Intent(context, ImageGridActivity.class);
						intent.putExtra("TAKE", true);
						startActivityForResult(intent, REQUEST_PICK_IMAGE);
						break;
					case 1:
						Intent inteny = new Intent(context, ImageGridActivity.class);
						startActivityForResult(inteny, REQUEST_PICK_IMAGE);
						break;
					default:
						break;
				}
			}
		}, items);
	}

	//选择性别
	private void showSexDialog() {
		List<String> items = new ArrayList<>();
		items.add("男");
		items.add("女");
		items.add("保密");
		DialogHelper.showSelectDialog(this, new SelectDialog.ItemSelectListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int which, long id) {
				// Position 0 sends "1", position 1 sends "2", and 保密 sends "0", which matches how
				// initPage reads the codes.
				if (which == 0) {
					sex = "1";
				} else if (which == 1) {
					sex = "2";
				} else {
					sex = "0";
				}
				String json = new JsonParams.Builder().addParam("sex", sex).addParam("type", "2").build().toJson();
				updateUserInfo(json, "2");

			}
		}, items);
	}

	//选择生日时间
	private void showBirthPicker() {
		Calendar selectedDate = Calendar.getInstance();
		Calendar startDate = Calendar.getInstance();
		// Months are zero-based, so this is 1 January 1930, the earliest date the picker allows.
		startDate.set(1930,0,1);
		Calendar endDate = Calendar.getInstance();
		// The end date is set to its own year, month and day, so it stays at today. The picker
		// opens on that date and no later date can be chosen.
		endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),endDate.get(Calendar.DATE));
		timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// The date is formatted as yyyy-MM-dd, so 5 March 1990 becomes "1990-03-05". It is
				// sent under the key "birthdaty" with type "3".
				birthday = formatDate(date);
				String json = new JsonParams.Builder().addParam("birthdaty", birthday).addParam("type", "3").build().toJson();
				updateUserInfo(json, "3");
			}
		})
				.setType(TimePickerView.Type.YEAR_MONTH_DAY)
				.setRangDate(startDate,endDate)
				.setDate(endDate)

				.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

					@Override
					public void customLayout(View v) {
						// The custom layout's finish view returns the chosen date through
						// onTimeSelect, while cancel closes the picker without calling it.
						TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
						TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
						tvSubmit.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								timePicker.returnData(tvSubmit);
							}
						});

						ivCancel.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								timePicker.dismiss();
							}
						});

					}
				})
				.j(Color.BLACK)
				.i(16)
				.setLineSpacingMultiplier(1.5f)
				.c(true)
				.k(Color.parseColor("#000000"))
				.isCyclic(false)
				.setOutSideCancelable(false)
				.build();
		timePicker.show();

	}

	/**
	 * A new formatter is made on each call and uses the default locale and time zone.
	 */
	private String formatDate(Date date) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(date);
	}
	/**
	 * Replaces the dialog field, so updateUserInfo's dismiss closes this dialog. Input is limited
	 * to 10 characters and starts with the current nickname, with the cursor placed at its end.
	 */
	private void showNicknameDialog() {
		dialog = new AlertDialog.Builder(context).create();
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_change_nickname, null);
		dialog.setView(contentView);
		dialog.show();
		//添加布局
		dialog.getWindow().setContentView(
				R.layout.dialog_change_nickname);
		final EditText etContent = (EditText) dialog.findViewById(R.id.et_content);
		etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		if (!StringUtils.isEmpty(tvNicknamePerson.getText().toString())) {
			etContent.setText(tvNicknamePerson.getText().toString());
			etContent.setSelection(tvNicknamePerson.getText().toString().length());
		}
		Button btnYes = (Button) dialog.findViewById(R.id.yes);
		Button btnNo = (Button) dialog.findViewById(R.id.no);
		//取消按钮点击效果
		btnNo.setClickable(true);
		//确定按钮点击效果
		btnYes.setClickable(true);
		btnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nickname = etContent.getText().toString();
				// Empty input only shows an error on the field, and no request is sent.
				if (TextUtils.isEmpty(nickname)) {
					etContent.setError("输入内容不能为空");
				} else {
					String json = new JsonParams.Builder().addParam("nickname", nickname).addParam("type", "1").build().toJson();
					updateUserInfo(json, "1");
				}
			}
		});
		btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}
	//个人信息设置更新
	private void updateUserInfo(String params, final String type) {
		// params is a JSON string sent as a single "params" field. type picks the row refreshed on
		// success: "1" for the nickname, "2" for sex, and any other value for the birthday.
		PostRequest req =
				HttpClient.post("https://www.app-server.example/teas/api/user/editUserInfo", true).params("params", params);
		req.execute(new JsonCallback<ApiResponse<Void>>(context) {
			@Override
			public void onSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {
				if (apiResponse.code == 200) {
					if (type.equals("1")) {
						// After a nickname change the dialog closes, the row and the "name"
						// preference are updated, and the keyboard is hidden using etNickname's
						// window.
						dialog.dismiss();
						tvNicknamePerson.setText(nickname);
						SharedPreferences.Editor user = getSharedPreferences("user", 0).edit();
						user.putString("name", nickname);
						user.commit();
						hideKeyboard(context,etNickname);
					} else if (type.equals("2")) {
						if (sex.equals("1")) {
							tvSexPerson.setText("男");
						} else if (sex.equals("2")) {
							tvSexPerson.setText("女");
						} else {
							tvSexPerson.setText("保密");
						}
					} else {
						tvBirthPerson.setText(birthday);
					}
					ToastUtils.showShortToastText(context, "设置成功");
				} else {
					ToastUtils.showShortToastText(context, apiResponse.msg);
				}
			}
		});
	}
	/**
	 * 隐藏软键盘
	 */
	private void hideKeyboard(Context context, View v) {
		// Hiding works through the given view's window token, so that view has to be attached to
		// the window that holds the keyboard focus.
		InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
