/*
 * Lets the user pick one clothing colour from grouped colour lists and returns it to the caller.
 * onResume asks the presenter for the groups, and setcolors reapplies the open group and the
 * current choice before handing the list to ClothColorAdapter. The adapter reports group toggles
 * to onOPenClick and item checks to onCheckedChange. A check either updates the single selected
 * colour or, for type 1, opens a colour picker whose result is sent as a custom colour. After a
 * successful add, the groups are fetched again.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_color;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ConfigureUtil;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.widget.colorpicker.ColorPickerDialog;
import com.meltara.onefox.widget.colorpicker.OnColorPickerListener;

import java.util.List;

public class ChoiceClothColorActivity extends MvpActivity<ChoiceClothColorPresenter> implements ChoiceClothColorView, ClothColorAdapter.OnPhotoItemClickListener, ClothColorDetailAdapter.OnchekcedCheangeLisenter{


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.mRecyList)
    RecyclerView mRecyList;
    /**
     * Null until the first setcolors. onOPenClick and onCheckedChange index into it.
     */
    List<ColorType> data;
    private ClothColorAdapter adapter;
    private int width = 0;
    /**
     * Passed to each ColorPickerDialog and flipped after it opens, so successive pickers alternate
     * between false and true, starting with false.
     */
    private boolean supportAlpha;
    private String colorName = "";
    /**
     * The single selected colour, or null. It decides whether save returns a result and whether
     * back asks first, and setcolors re-marks it after each reload.
     */
    ColorType color = null;
    private int position = 0;
    /**
     * Set to 1 by a successful custom add and not reset here, so from then on every fetch reopens
     * the group whose id is fristId.
     */
    private int type = 0;
    private  int fristId = 0;


    @Override
    protected ChoiceClothColorPresenter createPresenter() {
        return new ChoiceClothColorPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_cloth_color);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.color_choice);
        tvRight.setText(R.string.save);
        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, passed to the adapter.
        width = manager.getDefaultDisplay().getWidth();
        mRecyList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClothColorAdapter(this,width);
        adapter.setOnPhotoItemClickListener(this);
        adapter.setLisenter(this);
        mRecyList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here reloads the groups each time the screen comes back to the foreground.
        mvpPresenter.getcolors();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMgs(String msg) {

    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @OnClick({R.id.relactiveRegistered, R.id.relativeBack, R.id.edit_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relactiveRegistered:
                // Saving with nothing chosen only shows a toast and keeps the screen open.
                if (color == null){
                    toastShow("没有选择颜色");
                }else {
                    UiUtils.loge("最终选择的是:"+color.getName()+"  id="+color.getId());
                    // The colour is added to the launching intent and returned in it, so the
                    // caller also gets back its original extras.
                    Intent intent = getIntent();
                    intent.putExtra("color",color);
                    // The chosen colour is returned with the RESULT_CLOTHE_COLOR constant used as
                    // the result code.
                    setResult(Constant.RESULT_CLOTHE_COLOR, intent);
                    finish();
                }
                break;
            case R.id.relativeBack:
                // Back with nothing chosen just closes. With a choice, it first asks whether to
                // keep it.
                if (color == null){
                    finish();
                }else {
                    back_edit_show();
                }
                break;
            case R.id.edit_search:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (color == null){
                finish();
            }else {
                back_edit_show();
            }
            // The back key is consumed here without calling super, so the default back handling
            // does not also run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void back_edit_show() {
        // Confirm returns the colour exactly as save does; cancel closes without setting a result.
        // Needs color to be non-null, which both callers check.
        showWarning(this, "是否选择"+ color.getName()+"颜色"
                , getResources().getString(R.string.save)
                , getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.queding:
                                Intent intent = getIntent();
                                intent.putExtra("color",color);
                                setResult(Constant.RESULT_CLOTHE_COLOR, intent);
                                finish();
                                break;
                            case R.id.quxiao:
                                finish();
                                break;
                            default:
                                break;
                        }

                    }
                });
    }


    @Override
    public void onOPenClick(int pos, ColorType type) {
        // The parameter type here is the tapped group, not the int field. Its open flag is toggled
        // in the activity's own list, and the whole list is submitted again.
        position = pos;
        if (type.isIsopen()){
            data.get(pos).setIsopen(false);
        }else {
            data.get(pos).setIsopen(true);
        }
        adapter.setData(data,false);
    }

    @Override
    public void setcolors(List<ColorType> data) {
        this.data = data;
        // After a custom add, opens the first group whose id equals fristId.
        if (1 == type){
            for (int i = 0;i<data.size();i++){
                if (fristId == this.data.get(i).getId()){
                    this.data.get(i).setIsopen(true);
                    break;
                }
            }
        }
        // Re-marks the selected colour in the fetched list by id. Every entry with that id in any
        // group is checked.
        if (color != null){
            for (int i = 0;i<this.data.size();i++){
                ColorType type1 = this.data.get(i);
                for (int j = 0;j<type1.getmData().size();j++){
                    if (type1.getmData().get(j).getId() == color.getId()){
                        type1.getmData().get(j).setChecked(true);
                    }
                }
            }
        }
        adapter.setData(this.data,false);
    }

    @Override
    public void onItemTypeDetailClick(ColorType type) {

    }

    @Override
    public void setCustomerAddColor(ColorType colorType) {
        type = 1;
        mvpPresenter.getcolors();
    }

    private OnColorPickerListener mOnColorPickerListener = new OnColorPickerListener() {
        @Override
        public void onColorChange(ColorPickerDialog dialog, int color) {

        }

        @Override
        public void onColorConfirm(ColorPickerDialog dialog, int color, String hexVal) {
            //（前两位是透明通道值，这里只取R,G,B）
            int r = (0x00ff0000 & color) >> 16;
            // For example, color 0xFF3366CC gives r = 0x33 = 51, this line g = 0x66 = 102, and the
            // next b = 0xCC = 204.
            int g = (0x0000ff00 & color) >> 8;
            int b = 0x000000ff & color;
            //R,G,B
            UiUtils.loge("RDB颜色   ="+r+"----- "+g+"----- "+b );
            String hexColor = ConfigureUtil.toBrowserHexValue(r) + ConfigureUtil.toBrowserHexValue(g) + ConfigureUtil.toBrowserHexValue(b);
            //16进制的RGB字符串
            UiUtils.loge("颜色选择器   ="+color+"----- "+hexColor );
            // The picker's hexVal is sent as the colour name and the built RGB string as the
            // colour value, into group fristId.
            mvpPresenter.getCustomerAdd(fristId,hexVal,hexColor);
        }
        @Override
        public void onColorCancel(ColorPickerDialog dialog) {

        }
    };
    /**
     * 选择颜色回执
     */
    @Override
    public void onCheckedChange(int pos, ColorType mdel, boolean isCheck, int type, int fristId) {
        // A type of 1 stores fristId for the add request and for reopening that group, then opens
        // the picker starting from white. Any other type updates the single selection.
        if (1 == type){
            this.fristId = fristId;
            new ColorPickerDialog(this, this, getResources().getColor(R.color.white), supportAlpha, mOnColorPickerListener).show();
            supportAlpha = !supportAlpha;
        }else {
            if (!isCheck){
                color = null;
            }
            for (int i = 0;i<data.size();i++){
                ColorType type1 = data.get(i);
                for (int j = 0;j<type1.getmData().size();j++){
                    // Every item is unchecked first, so at most the item matching mdel's id stays
                    // checked. Unchecking clears the colour field.
                    type1.getmData().get(j).setChecked(false);
                    if (isCheck && type1.getmData().get(j).getId() == mdel.getId()){
                        type1.getmData().get(j).setChecked(true);
                        color = type1.getmData().get(j);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }


    }
}
