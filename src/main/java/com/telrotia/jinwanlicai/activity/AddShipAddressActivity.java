/*
 * Collects a recipient name, phone number, region and street detail, optionally prefilled from
 * intent extras, checks them, and posts them with the stored login token to an address-save
 * endpoint. onCreate starts, at most once, a background thread running an init task built with
 * this activity. buildPickerData reads province.json from assets into three index-aligned lists
 * (provinces, cities per province, areas per city), which showAreaPicker hands to a three-level
 * picker. Each listener, task and callback class is constructed with this activity, and the save
 * request is tagged with it so onDestroy can cancel it.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.JsonBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class AddShipAddressActivity extends AppCompatActivity {

    private RelativeLayout backLayout;
    private TextView storeView;
    private EditText nameEdit;
    private EditText phoneEdit;
    /**
     * Holds either the chosen region or the grey placeholder "请选择"; submitAddress treats that
     * placeholder the same as an empty selection.
     */
    TextView chooseContent;
    private RelativeLayout chooseLayout;
    private EditText detailEdit;
    private Thread loadThread;
    /**
     * These three lists are index-aligned: cityNames.get(p) lists the city names of province p,
     * and areaNames.get(p).get(c) lists the areas of city c in that province. buildPickerData
     * replaces jsonBeans but appends to the other two.
     */
    ArrayList<JsonBean> jsonBeans = new ArrayList<>();
    ArrayList<ArrayList<String>> cityNames  = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    /**
     * Set true at the end of buildPickerData; parseJsonBeans sets it false when parsing throws.
     */
    boolean dataLoaded = false;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_add_ship_address);
        bindViews();
        startLoading();
        setListeners();
    }

    private void startLoading() {
        // The null check keeps repeated calls from starting a second loading thread.
        if (loadThread == null) {
            loadThread = new Thread(new AddShipAddressInitTask(this));
            loadThread.start();
        }
    }

    private void bindViews() {
        backLayout = (RelativeLayout) findViewById(R.id.add_address_rel_back);
        storeView = (TextView) findViewById(R.id.add_address_txt_store);
        nameEdit = (EditText) findViewById(R.id.add_address_edt_name);
        phoneEdit = (EditText) findViewById(R.id.add_address_edt_phone);
        chooseContent = (TextView) findViewById(R.id.add_address_txt_choose_content);
        detailEdit = (EditText) findViewById(R.id.add_address_edt_detail_address);
        chooseLayout = (RelativeLayout) findViewById(R.id.add_address_rel_choose);
        // Any extra that is absent leaves its field as the layout defines it, except the region,
        // which gets the placeholder.
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String address = getIntent().getStringExtra("address");
        String detail = getIntent().getStringExtra("detail");
        if(name != null) {
            nameEdit.setText(name);
            // Moves the cursor to the end of the prefilled text so typing continues after it.
            nameEdit.setSelection(name.length());
        }
        if(phone != null) {
            phoneEdit.setText(phone);
            phoneEdit.setSelection(phone.length());
        }
        if(address != null) {
            // Dark text marks a real region and light grey marks the placeholder; the placeholder
            // string must match the check in submitAddress.
            chooseContent.setTextColor(Color.parseColor("#333333"));
            chooseContent.setText(address);
        }
        else {
            chooseContent.setTextColor(Color.parseColor("#cccccc"));
            chooseContent.setText("请选择");
        }
        if(detail != null) {
            detailEdit.setText(detail);
            detailEdit.setSelection(detail.length());
        }
    }

    private void setListeners() {
        // Which view ends up calling which activity method is decided inside these listener
        // classes, not by the view names.
        backLayout.setOnClickListener(new AddShipBackClickListener(this));
        storeView.setOnClickListener(new AddShipPickerClickListener(this));
        chooseLayout.setOnClickListener(new AddShipSaveClickListener(this));
    }

    final void submitAddress() {
        // The checks run in order and stop at the first failure with a toast, so a request is sent
        // only when all four pass.
        String name = nameEdit.getText().toString();
        if(name.length() <= 0) {
            Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = phoneEdit.getText().toString();
        // Either pattern is enough: "13812345678" passes as a mobile number and "87654321" passes
        // the short landline form.
        if(!AddShipAddressActivity.isMobilePhone(phone) && !isLandlinePhone(phone)) {
            Toast.makeText(this, "无效的电话号或者手机号，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        String address = chooseContent.getText().toString();
        if(address.length() <= 0 || address.equals("请选择")) {
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
            return;
        }
        String detailAddress = detailEdit.getText().toString();
        // length() counts characters, so "人民路12" has five and passes while "人民路1" is rejected.
        if(detailAddress.length() < 5) {
            Toast.makeText(this, "请填写详细地址，不少于5个字", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences preferences = getSharedPreferences("AppToken", MODE_PRIVATE);
        // With no stored token this is "", and the request is still sent with an empty token.
        String token = preferences.getString("loginToken", "");
        // The reply is handled by AddShipSaveCallback.
        HttpClient.post().url("https://api.finance-app.example/rest/userAddressSave").tag(this).addParams("token", token)
                .addParams("userAddress.name", name).addParams("userAddress.phone", phone)
                .addParams("userAddress.address", address).addParams("userAddress.addressInfo", detailAddress)
                .build().execute(new AddShipSaveCallback(this));
    }

    final void showAreaPicker() {
        // The picker shows whatever the lists hold at call time; before loading finishes they can
        // be empty or only partly filled.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new AddShipAreaSelectListener(this))
                .setSubmitText("确定").setCancelText("取消").setTitleText("地区选择").setSubCalSize(16).setTitleSize(18)
                .setTitleColor(Color.parseColor("#333333")).setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333")).setTitleBgColor(Color.parseColor("#f6f6f6"))
                .setTextColorCenter(Color.BLACK).setBgColor(Color.WHITE).setContentTextSize(18).build();
        pickerView.setPicker(jsonBeans, cityNames, areaNames);
        pickerView.show();
    }

    final void buildPickerData() {
        // Example: a province with cities X (areas A, B) and Y (no areas) adds [X, Y] to cityNames
        // and [[A, B], [""]] to areaNames.
        String JsonData = readAssetFile(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> objects = parseJsonBeans(JsonData);
        jsonBeans = objects;
        for (int index = 0; index < objects.size(); index++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int index_city = 0; index_city < objects.get(index).getCityList().size(); index_city++) {//遍历该省份的所有城市
                cityList.add(objects.get(index).getCityList().get(index_city).getName());//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，添加空字符串
                if (objects.get(index).getCityList().get(index_city).getArea() == null
                        || objects.get(index).getCityList().get(index_city).getArea().size() == 0) {
                    // The single "" keeps every city with at least one third-level entry, so the
                    // area lists stay aligned with cityList.
                    city_AreaList.add("");
                } else {
                    for (int i = 0; i < objects.get(index).getCityList().get(index_city).getArea().size(); i++) {//该城市对应地区所有数据
                        city_AreaList.add((String) objects.get(index).getCityList().get(index_city).getArea().get(i));
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            cityNames.add(cityList);
            areaNames.add(province_AreaList);
        }
        dataLoaded = true;
    }
    /**
     * Each array element is turned back into a JSON string and mapped to JsonBean by Gson. On any
     * exception the loop stops and the beans parsed so far are returned: input "" throws at once
     * and yields an empty list, while a bad third element yields two beans.
     */
    public ArrayList<JsonBean> parseJsonBeans(String result) {
        //Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dataLoaded = false;
        }
        return detail;
    }

    /**
     * Lines are joined without line breaks, which is harmless for JSON because newlines there are
     * only whitespace. On IOException the text read so far, possibly "", is returned, and the
     * finally block closes the reader whenever it was opened.
     */
    public String readAssetFile(Context context, String file) {
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        StringBuilder builder = new StringBuilder();
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(file)));
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    public static boolean isMobilePhone(String mobiles) {
        // Matches exactly 11 characters: "1", one character from the bracketed set, then nine
        // digits; the anchors reject any extra text.
        Pattern p = Pattern
                .compile("^[1][3,4,5,7,8][0-9]{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static boolean isLandlinePhone(String phone) {
        Pattern p1 = Pattern.compile("^[0][1-9]{2,3}-[0-9]{5,10}$");
        Pattern p2 = Pattern.compile("^[1-9]{1}[0-9]{5,8}$");
        Matcher m;
        // Strings longer than 9 characters must be in the form "0", two or three digits 1-9, "-",
        // then 5 to 10 digits, e.g. "0571-8765432" (12 characters). Shorter strings must be 6 to 9
        // digits not starting with 0, e.g. "8765432".
        if(phone.length() > 9) {
            m = p1.matcher(phone);
        } else {
            m = p2.matcher(phone);
        }
        return m.matches();
    }

    final void hideKeyboard() {
        // peekDecorView returns null until the window's decor view exists; in that case nothing is
        // hidden.
        View view = getWindow().peekDecorView();//获取到Activity的顶层view
        if (view != null) {//判断这个view是否为空，而后将软键盘隐藏
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    final void showSaveSuccessToast() {
        // Html.fromHtml makes the toast text white, and the gravity call centres the toast on
        // screen.
        Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#ffffff'>保存成功</font>"), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the save request posted with this activity as its tag.
        HttpClient.getInstance().cancelTag(this);
    }
}
