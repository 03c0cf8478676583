/*
 * Builds a bank-card payment form in code, with no XML layout. The constructor stacks a title bar
 * over a scroll view, and the scroll view's single vertical child holds a price bar, a 1 dp
 * divider and the form body. createContentLayout assembles the body top to bottom by calling one
 * builder per section. Those builders share createFieldRow, createLabel, createIconView and
 * styleInputField, so the input rows get the same height, margins, framed background and label
 * width. The class keeps no fields: each view gets a ViewIds id, which is the only handle other
 * code has on it, and several panels start GONE with nothing here making them visible.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garlevel.securepay.token.model.Colors;
import com.garlevel.securepay.token.model.Dimens;
import com.garlevel.securepay.token.model.Strings;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.util.ThemeHelper;
import com.garlevel.securepay.token.widget.DateEditText;
import com.garlevel.securepay.token.widget.InputEditText;
import com.garlevel.securepay.token.widget.LLCheckBox;
import com.garlevel.securepay.token.widget.PhoneEditText;
import com.garlevel.securepay.token.widget.SmsCodeView;

/**
 * Because this class is itself a LinearLayout, the bare LayoutParams name inside it resolves to
 * LinearLayout.LayoutParams, which is why such objects can be stored in LinearLayout.LayoutParams
 * variables.
 */
public class PayFormView extends LinearLayout{

	/**
	 * Builds the whole view tree at once, so every child exists and carries its id as soon as
	 * construction returns. The order of the addView calls fixes the on-screen order, with the
	 * title bar first.
	 */
	public PayFormView(Context context) {
		super(context);
		this.setId(ViewIds.rootView);
		this.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// 1 is LinearLayout.VERTICAL. The same literal is used for every vertical container below,
		// and 0 (HORIZONTAL) for the rows.
		this.setOrientation(1);
		this.setBackgroundColor(ThemeHelper.getColorValue(
				context, "ll_bg_activity"));
		
		this.addView(new TitleBar(context));
		
		//可滑动区域
		ScrollView content = new ScrollView(context);
		// WRAP_CONTENT height lets the scroll area end where a short form ends. It is still capped
		// by the space left under the title bar, and it scrolls once the content is taller than
		// that space.
		content.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		content.setScrollBarStyle(8);
		this.addView(content);
		
		// A ScrollView accepts only one direct child, so all scrollable content goes into this
		// single vertical layout.
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentLayout.setOrientation(1);
		content.addView(contentLayout);
		
		// The price bar sits inside the scroll view, so it scrolls away with the form instead of
		// staying pinned under the title bar.
		contentLayout.addView(createPriceBar(context));
		//分割线
		View divider = new View(context);
		// A full-width view 1 dp high, filled with a fixed grey, serves as the line between the
		// price bar and the form body.
		divider.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, ThemeHelper.dpToPx(context, 1.0f)));
		divider.setBackgroundColor(Color.parseColor("#d7d7d7"));
		contentLayout.addView(divider);
		
		contentLayout.addView(createContentLayout(context));
	}
	/**
	 * Builds an 80 dp horizontal strip with the goods text on the left and the price on the right.
	 * Colours and text sizes come from theme keys, with Colors and Dimens values as the fallbacks
	 * passed to the lookups.
	 */
	private View createPriceBar(Context context) {
		LinearLayout priceInfo = new LinearLayout(context);
		priceInfo.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, ThemeHelper.dpToPx(context, 80.0f)));
		priceInfo.setBackgroundColor(ThemeHelper.getColorValue(
				context, "ll_priceinfo_bg"));
		priceInfo.setOrientation(0);
		priceInfo.setId(ViewIds.PRICE_INFO);
		// The same CONTENT_PADDING value sets the left inset of the goods text and the right inset
		// of the price, so both sit the same distance from the strip's edges.
		int margin_dp = ThemeHelper
				.dpToPx(context, Dimens.CONTENT_PADDING);
		TextView priceInfo_goods = new TextView(context);
		LinearLayout.LayoutParams priceInfo_goods_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		priceInfo_goods_params.setMargins(margin_dp, 0, 0, 0);
		// With weight 1, the goods text takes all the width the price does not need, which pushes
		// the price to the right edge. maxLines 2 keeps a long text from overflowing the fixed 80
		// dp height.
		priceInfo_goods_params.weight = 1;
		priceInfo_goods_params.gravity = Gravity.CENTER_VERTICAL;
		priceInfo_goods.setLayoutParams(priceInfo_goods_params);
		priceInfo_goods.setMaxLines(2);
		priceInfo_goods.setTextColor(ThemeHelper
				.getColor(context, "ll_priceinfo_goods_textcolor", Colors.TEXT_PRIMARY));
		priceInfo_goods.setTextSize(ThemeHelper
				.getTextSizeOrDefault(context, "ll_priceinfo_goods_textsize", Dimens.TEXT_SIZE_NORMAL));
		// Neither text view gets any text here. Both start empty and are reachable only through
		// ViewIds.amountText and ViewIds.currencyText.
		priceInfo_goods.setId(ViewIds.amountText);

		TextView priceInfo_price = new TextView(context);
		LinearLayout.LayoutParams priceInfo_price_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		priceInfo_price_params.setMargins(0, 0, margin_dp, 0);
		priceInfo_price.setLayoutParams(priceInfo_price_params);
		priceInfo_price.setGravity(Gravity.CENTER);
		priceInfo_price.setTextColor(ThemeHelper
				.getColor(context, "ll_priceinfo_price_textcolor", Colors.TEXT_PRIMARY));
		priceInfo_price.setTextSize(ThemeHelper
				.getTextSizeOrDefault(context, "ll_priceinfo_price_textsize", Dimens.TEXT_SIZE_PRICE));
		priceInfo_price.setId(ViewIds.currencyText);

		priceInfo.addView(priceInfo_goods);
		priceInfo.addView(priceInfo_price);
		return priceInfo;
	}
	
	// 输入框占满行内剩余宽度
	private void styleInputField(InputEditText field) {
		// A zero width with weight 1 is how a LinearLayout child claims the leftover width after
		// fixed-size siblings such as the label and trailing icons. The height fills the row.
		LinearLayout.LayoutParams params = new LayoutParams(
				0, LayoutParams.MATCH_PARENT);
		params.weight = 1;
		field.setLayoutParams(params);
		// Dropping the default EditText background lets the row's framed background from
		// createFieldRow show around the field instead of a second underline.
		field.setBackgroundDrawable(null);
	}
	
	/**
	 * Stacks the five body sections in a fixed order: header, card number, hint, detail fields,
	 * then the code, agreement and submit block. The last three start GONE, so at first only the
	 * header and the card number row are shown.
	 */
	private View createContentLayout(Context context){
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentLayout.setBackgroundDrawable(null);
		contentLayout.setOrientation(1);
		contentLayout.addView(createHeaderRow(context));
		contentLayout.addView(createCardNumberRow(context));
		contentLayout.addView(createHintRow(context));
		contentLayout.addView(createDetailSection(context));
		contentLayout.addView(createBottomSection(context));
		return contentLayout;
	}

	private View createHeaderRow(Context context) {
		LinearLayout headerLayout = new LinearLayout(context);
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The header sits 20 dp below the divider and is inset 10.3 dp on both sides, slightly
		// different from the Dimens margins the input rows use.
		headerParams.setMargins(ThemeHelper.dpToPx(context, 10.3f),
				ThemeHelper.dpToPx(context, 20.0f), ThemeHelper.dpToPx(context, 10.3f), 0);
		headerLayout.setLayoutParams(headerParams);
		headerLayout.setBackgroundDrawable(null);
		headerLayout.setOrientation(0);

		TextView header_bankcard_for = new TextView(context);
		LinearLayout.LayoutParams header_bankcard_for_params = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		// Zero width with weight 1 lets the header text absorb the spare width, so the
		// supported-banks text is pushed to the right end of the row.
		header_bankcard_for_params.weight = 1;
		header_bankcard_for.setLayoutParams(header_bankcard_for_params);
		header_bankcard_for.setTextColor(Color.parseColor(Colors.TEXT_PRIMARY));
		// The one-argument setTextSize takes scaled pixels, so these Dimens sizes follow the
		// user's font-scale setting.
		header_bankcard_for.setTextSize(Dimens.TEXT_SIZE_NORMAL);
		header_bankcard_for.setText(Strings.BANKCARD_HEADER);
		header_bankcard_for.setBackgroundDrawable(null);
		header_bankcard_for.setId(ViewIds.cardTypeText);

		TextView support_banks = new TextView(context);
		LinearLayout.LayoutParams support_banks_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		support_banks.setLayoutParams(support_banks_params);
		// The theme's blue sets this text apart from the primary-coloured header. It is reachable
		// through ViewIds.supportBankLink.
		support_banks.setTextColor(ThemeHelper.getColorValue(
				context, "ll_stand_blue_color"));
		support_banks.setTextSize(Dimens.TEXT_SIZE_NORMAL);
		support_banks.setText(Strings.SUPPORTED_BANKS);
		support_banks.setBackgroundDrawable(null);
		support_banks.setId(ViewIds.supportBankLink);

		headerLayout.addView(header_bankcard_for);
		headerLayout.addView(support_banks);
		return headerLayout;
	}


	/**
	 * The only input row visible from the start. It reuses the shared row frame and label, so it
	 * lines up with the detail rows below it.
	 */
	private View createCardNumberRow(Context context) {
		LinearLayout creditCardLayout = createFieldRow(context);

		TextView bankcard_label = createLabel(context);
		bankcard_label.setText(Strings.BANKCARD_LABEL);

		InputEditText bankcard_number = new InputEditText(context);
		// As the last child after the fixed-width label, a MATCH_PARENT width makes the field take
		// the rest of the row.
		bankcard_number.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		bankcard_number.setHint(Strings.BANKCARD_HINT);
		// TYPE_CLASS_NUMBER brings up a digit keyboard. The length filter drops any character past
		// the 23rd rather than reporting an error, for example when a longer number is pasted.
		bankcard_number.setInputType(InputType.TYPE_CLASS_NUMBER);
		bankcard_number.setBackgroundDrawable(null);
		bankcard_number.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				23) });
		bankcard_number.setId(ViewIds.cardNoInput);

		creditCardLayout.addView(bankcard_label);
		creditCardLayout.addView(bankcard_number);
		return creditCardLayout;
	}

	/**
	 * A hint strip under the card number that starts GONE. Nothing in this class sets its text or
	 * shows it; both are reachable only through ViewIds.bankNameText and ViewIds.cardNoPanel.
	 */
	private View createHintRow(Context context) {
		LinearLayout tipsLayout = new LinearLayout(context);
		LinearLayout.LayoutParams tipsLayoutParms = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Uses the shared horizontal margin on both sides but a smaller 9.3 dp top gap than the
		// input rows, so the hint sits close to the card number row.
		tipsLayoutParms.setMargins(
				ThemeHelper.dpToPx(context, Dimens.MARGIN_HORIZONTAL),
				ThemeHelper.dpToPx(context, 9.3f),
				ThemeHelper.dpToPx(context, Dimens.MARGIN_HORIZONTAL), 0);
		tipsLayout.setLayoutParams(tipsLayoutParms);
		tipsLayout.setBackgroundDrawable(null);
		tipsLayout.setOrientation(0);
		tipsLayout.setVisibility(View.GONE);
		tipsLayout.setId(ViewIds.cardNoPanel);

		TextView tips = new TextView(context);
		LinearLayout.LayoutParams tps_Params = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		tps_Params.weight = 1;
		tips.setLayoutParams(tps_Params);
		tips.setBackgroundDrawable(null);
		tips.setTextColor(Color.parseColor("#666666"));
		tips.setTextSize(Dimens.TEXT_SIZE_TIPS);
		tips.setId(ViewIds.bankNameText);

		tipsLayout.addView(tips);
		return tipsLayout;
	}

	/**
	 * Vertical container for six rows, which starts GONE. Each row also has its own visibility, so
	 * a row appears only when both this panel and the row are visible. At construction the second,
	 * third and last rows are visible inside the hidden panel, while the first, dropdown and
	 * password rows are GONE.
	 */
	private View createDetailSection(Context context) {
		LinearLayout fieldsTotalLayout = new LinearLayout(context);
		fieldsTotalLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		fieldsTotalLayout.setOrientation(1);
		fieldsTotalLayout.setId(ViewIds.fieldsPanel);
		fieldsTotalLayout.setVisibility(View.GONE);

		fieldsTotalLayout.addView(createFirstFieldRow(context));
		fieldsTotalLayout.addView(createSecondFieldRow(context));
		fieldsTotalLayout.addView(createThirdFieldRow(context));
		fieldsTotalLayout.addView(createDropdownRow(context));
		fieldsTotalLayout.addView(createPasswordFieldRow(context));
		fieldsTotalLayout.addView(createOptionalFieldRow(context));
		return fieldsTotalLayout;
	}

	/**
	 * Groups the code row, the agreement row and the submit button under one GONE panel, so
	 * showing or hiding ViewIds.submitPanel affects all three together.
	 */
	private View createBottomSection(Context context) {
		LinearLayout ll_merge_button = new LinearLayout(context);
		ll_merge_button.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ll_merge_button.setOrientation(1);
		ll_merge_button.setId(ViewIds.submitPanel);
		ll_merge_button.setVisibility(View.GONE);

		ll_merge_button.addView(createCodeRow(context));
		ll_merge_button.addView(createAgreementRow(context));
		ll_merge_button.addView(createSubmitButton(context));
		return ll_merge_button;
	}

	/**
	 * Builds a row of height ROW_HEIGHT split into a weighted input box and a fixed 88 dp button.
	 * The box copies createFieldRow's background and state passing but is built inline, because
	 * its width must be weighted instead of full-width.
	 */
	private View createCodeRow(Context context) {
		LinearLayout ll_security_code = new LinearLayout(context);
		LinearLayout.LayoutParams verificationLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ThemeHelper.dpToPx(context, Dimens.ROW_HEIGHT));
		verificationLayoutParams.setMargins(
				ThemeHelper.dpToPx(context, Dimens.MARGIN_HORIZONTAL),
				ThemeHelper.dpToPx(context, Dimens.MARGIN_TOP),
				ThemeHelper.dpToPx(context, Dimens.MARGIN_HORIZONTAL), 0);
		ll_security_code.setLayoutParams(verificationLayoutParams);
		ll_security_code.setOrientation(0);

		LinearLayout phoneLr = new LinearLayout(context);
		LinearLayout.LayoutParams phoneLayoutParams = new LinearLayout.LayoutParams(
				0, ThemeHelper.dpToPx(context, Dimens.ROW_HEIGHT));
		phoneLayoutParams.weight = 1;
		phoneLr.setLayoutParams(phoneLayoutParams);
		// Passing the children's drawable states up lets the box background react when the inner
		// input gains focus.
		phoneLr.setAddStatesFromChildren(true);
		phoneLr.setBackgroundDrawable(ThemeHelper.createDrawableById(
				context, 300102));
		phoneLr.setOrientation(0);

		TextView phone_lable = createLabel(context);
		phone_lable.setText(Strings.PHONE_LABEL);

		InputEditText phone = new InputEditText(context);
		LinearLayout.LayoutParams phone_params = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT);
		phone_params.weight = 1;
		phone.setLayoutParams(phone_params);
		// The 8 dp of right padding keeps typed text from running into the edge of the box next to
		// the button.
		phone.setPadding(0, 0, ThemeHelper.dpToPx(context, 8), 0);
		phone.setBackgroundDrawable(null);
		phone.setHint(Strings.PHONE_HINT);
		phone.setSingleLine(true);
		phone.setId(ViewIds.verifyCodeInput);

		phoneLr.addView(phone_lable);
		phoneLr.addView(phone);

		// Fixed at 88 dp wide and one row high. Zero padding removes the default Button insets so
		// the whole width is available for the text. It uses the same background and text colours
		// as the submit button.
		Button request_code = new Button(context);
		request_code.setLayoutParams(new LinearLayout.LayoutParams(ThemeHelper
				.dpToPx(context, 88), ThemeHelper.dpToPx(context, Dimens.ROW_HEIGHT)));
		request_code
				.setBackgroundDrawable(ThemeHelper.createDrawableById(context, 300103));
		request_code.setTextColor(ThemeHelper.getButtonTextColors(context));
		request_code.setTextSize(Dimens.TEXT_SIZE_NORMAL);
		request_code.setText(Strings.REQUEST_CODE);
		request_code.setId(ViewIds.payButton);
		request_code.setPadding(0, 0, 0, 0);
		ll_security_code.addView(phoneLr);
		ll_security_code.addView(request_code);
		return ll_security_code;
	}

	private View createAgreementRow(Context context) {
		LinearLayout ll_card_protocol = new LinearLayout(context);
		LinearLayout.LayoutParams ll_card_protocol_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ll_card_protocol_params.setMargins(
				ThemeHelper.dpToPx(context, Dimens.MARGIN_HORIZONTAL),
				ThemeHelper.dpToPx(context, Dimens.AGREEMENT_MARGIN_TOP),
				ThemeHelper.dpToPx(context, Dimens.MARGIN_HORIZONTAL), 0);
		ll_card_protocol.setLayoutParams(ll_card_protocol_params);
		ll_card_protocol.setOrientation(0);
		ll_card_protocol.setVisibility(View.VISIBLE);

		LLCheckBox cb_agree = new LLCheckBox(context);
		LinearLayout.LayoutParams cb_agree_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 10 and 20 go straight to setMargins, which takes pixels, so these gaps do not scale with
		// screen density, unlike the dp-based margins elsewhere.
		cb_agree_params.setMargins(10, 0, 0, 0);
		cb_agree.setLayoutParams(cb_agree_params);
		cb_agree.setBackgroundDrawable(null);
		cb_agree.setId(ViewIds.agreementCheckBox);

		TextView agree_text = new TextView(context);
		LinearLayout.LayoutParams agree_text_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		agree_text_params.setMargins(20, 0, 0, 0);
		agree_text.setLayoutParams(agree_text_params);
		agree_text.setBackgroundDrawable(null);
		agree_text.setTextColor(Color.parseColor("#666666"));
		agree_text.setTextSize(Dimens.TEXT_SIZE_AGREEMENT);
		// The agreement text gets no text here; it is reachable only through
		// ViewIds.agreementText.
		agree_text.setId(ViewIds.agreementText);

		SmsCodeView timer = new SmsCodeView(context);
		LinearLayout.LayoutParams timer_params = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		// Zero width with weight 1 gives the timer all the width left after the checkbox and the
		// agreement text. Gravity.RIGHT then draws its text at the right end, inset by the
		// horizontal margin.
		timer_params.weight = 1;
		timer_params.setMargins(0, 0, ThemeHelper.dpToPx(context, Dimens.MARGIN_HORIZONTAL), 0);
		timer.setLayoutParams(timer_params);
		timer.setBackgroundDrawable(null);
		timer.setTextColor(ThemeHelper.getColorValue(
				context, "ll_stand_blue_color"));
		timer.setTextSize(Dimens.TEXT_SIZE_AGREEMENT);
		timer.setText(Strings.SMS_CODE_TEXT);
		timer.setGravity(Gravity.RIGHT);
		timer.setId(ViewIds.smsCodeView);

		ll_card_protocol.addView(cb_agree);
		ll_card_protocol.addView(agree_text);
		ll_card_protocol.addView(timer);
		return ll_card_protocol;
	}

	/**
	 * A full-width button of row height, placed 26 dp below the agreement row with a 20 dp bottom
	 * margin, so it does not sit flush against the end of the scrolled content.
	 */
	private View createSubmitButton(Context context) {
		Button confirm_info = new Button(context);
		LinearLayout.LayoutParams confirm_info_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ThemeHelper.dpToPx(context, Dimens.ROW_HEIGHT));
		confirm_info_params.setMargins(
				ThemeHelper.dpToPx(context, Dimens.MARGIN_HORIZONTAL),
				ThemeHelper.dpToPx(context, 26),
				ThemeHelper.dpToPx(context, Dimens.MARGIN_HORIZONTAL),
				ThemeHelper.dpToPx(context, 20));
		confirm_info.setLayoutParams(confirm_info_params);
		confirm_info.setBackgroundDrawable(ThemeHelper.createDrawableById(
				context, 300103));
		confirm_info.setTextColor(ThemeHelper.getButtonTextColors(context));
		confirm_info.setTextSize(Dimens.TEXT_SIZE_BUTTON);
		confirm_info.setText(Strings.CONFIRM);
		confirm_info.setId(ViewIds.sendSmsButton);
		return confirm_info;
	}

	/**
	 * A row with a text input and a trailing icon. It starts GONE inside a panel that is also
	 * GONE, so two visibility changes are needed before it shows.
	 */
	private View createFirstFieldRow(Context context) {
		LinearLayout totalLayoutOne = createFieldRow(context);
		totalLayoutOne.setVisibility(View.GONE);
		totalLayoutOne.setId(ViewIds.holderNamePanel);

		TextView first_field_label = createLabel(context);
		first_field_label.setText(Strings.FIRST_FIELD_LABEL);

		InputEditText first_field_input = new InputEditText(context);
		styleInputField(first_field_input);
		first_field_input.setHint(Strings.FIRST_FIELD_HINT);
		first_field_input.setId(ViewIds.holderNameInput);

		ImageView access_request = createIconView(context);
		access_request.setId(ViewIds.cardNoHelpIcon);

		totalLayoutOne.addView(first_field_label);
		totalLayoutOne.addView(first_field_input);
		totalLayoutOne.addView(access_request);

		return totalLayoutOne;
	}

	/**
	 * Makes a fresh icon view each time, 20 dp high and centred vertically in its row. A view can
	 * belong to only one parent, so each row needs its own instance, and the caller sets the id.
	 */
	@NonNull
	private ImageView createIconView(Context context) {
		ImageView access_request = new ImageView(context);
		LinearLayout.LayoutParams access_request_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, ThemeHelper.dpToPx(context, 20));
		access_request_params.gravity = Gravity.CENTER_VERTICAL;
		access_request.setLayoutParams(access_request_params);
		access_request.setPadding(0, 0, ThemeHelper.dpToPx(context, Dimens.CONTENT_PADDING), 0);
		access_request.setImageDrawable(ThemeHelper.createDrawableById(
				context, 300104));
		return access_request;
	}

	/**
	 * A visible row with two end icons in the same position. The createIconView icon
	 * (ViewIds.secureIconOn) is shown, and the asset-loaded icon (ViewIds.secureIconOff) starts
	 * GONE, so only one of them takes space at construction.
	 */
	private View createSecondFieldRow(Context context) {
		LinearLayout totalLayoutSecond = createFieldRow(context);
		totalLayoutSecond.setVisibility(View.VISIBLE);
		totalLayoutSecond.setId(ViewIds.idNoPanel);

		TextView second_field_label = createLabel(context);
		second_field_label.setText(Strings.SECOND_FIELD_LABEL);
		// The only row label in the form given an id, so it is the only label other code can look
		// up.
		second_field_label.setId(ViewIds.SECOND_FIELD_LABEL);

		InputEditText field = new InputEditText(context);
		styleInputField(field);
		field.setHint(Strings.SECOND_FIELD_HINT);
		field.setId(ViewIds.idNoInput);

		ImageView second_access_request = createIconView(context);
		second_access_request.setId(ViewIds.secureIconOn);

		totalLayoutSecond.addView(second_field_label);
		totalLayoutSecond.addView(field);
		totalLayoutSecond.addView(second_access_request);

		ImageView second_choice = new ImageView(context);
		LinearLayout.LayoutParams second_choice_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, ThemeHelper.dpToPx(context, 20));
		second_choice_params.gravity = Gravity.CENTER_VERTICAL;
		second_choice.setLayoutParams(second_choice_params);
		second_choice.setPadding(0, 0, ThemeHelper.dpToPx(context, Dimens.CONTENT_PADDING), 0);
		// This icon is loaded by asset name through loadAssetDrawable rather than by numeric id
		// like the other icons, and it is sized and padded to match them.
		second_choice.setImageDrawable(ThemeHelper.loadAssetDrawable(
				context, "ll_choose_normal"));
		second_choice.setId(ViewIds.secureIconOff);
		totalLayoutSecond.addView(second_choice);
		second_choice.setVisibility(View.GONE);
		return totalLayoutSecond;
	}

	private View createThirdFieldRow(Context context) {
		LinearLayout totalLayoutThird = createFieldRow(context);
		totalLayoutThird.setVisibility(View.VISIBLE);
		totalLayoutThird.setId(ViewIds.extraPanel);

		TextView third_field_label = createLabel(context);
		third_field_label.setText(Strings.THIRD_FIELD_LABEL);
		totalLayoutThird.addView(third_field_label);

		InputEditText field = new InputEditText(context);
		styleInputField(field);
		field.setHint(Strings.THIRD_FIELD_HINT);
		field.setId(ViewIds.validityInput);
		// Restricts the field to digits through the number keyboard, but unlike the card number
		// and password fields it has no length filter.
		field.setInputType(InputType.TYPE_CLASS_NUMBER);

		totalLayoutThird.addView(field);

		// The checkbox sits between the input and the icon, both at wrap size, so the weighted
		// input shrinks to leave room for them.
		LLCheckBox third_field_read = new LLCheckBox(context);
		LinearLayout.LayoutParams third_field_read_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The 5 is raw pixels, not dp.
		third_field_read_params.setMargins(0, 0, 5, 0);
		third_field_read.setLayoutParams(third_field_read_params);
		third_field_read.setText(Strings.THIRD_FIELD_CHECKBOX);
		third_field_read.setId(ViewIds.saveCardCheckBox);
		totalLayoutThird.addView(third_field_read);

		ImageView third_access_request = createIconView(context);
		third_access_request.setId(ViewIds.supportBankIcon);
		totalLayoutThird.addView(third_access_request);

		return totalLayoutThird;
	}

	/**
	 * Starts GONE. Instead of an InputEditText it holds a DateEditText that takes the spare width,
	 * with text in the theme's blue centred vertically, followed by a help icon.
	 */
	private View createDropdownRow(Context context) {
		LinearLayout totalLayoutThrid = createFieldRow(context);
		totalLayoutThrid.setVisibility(View.GONE);
		totalLayoutThrid.setId(ViewIds.validityPanel);

		TextView fourth_dropdown_label = createLabel(context);
		fourth_dropdown_label.setText(Strings.DROPDOWN_LABEL);
		totalLayoutThrid.addView(fourth_dropdown_label);

		DateEditText fourth_spinner = new DateEditText(context);
		LinearLayout.LayoutParams fourth_spinner_params = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT);
		fourth_spinner_params.weight = 1;
		fourth_spinner.setLayoutParams(fourth_spinner_params);
		fourth_spinner.setGravity(Gravity.CENTER_VERTICAL);
		fourth_spinner.setTextColor(ThemeHelper.getColorValue(
				context, "ll_stand_blue_color"));
		fourth_spinner.setBackgroundDrawable(null);
		fourth_spinner.setTextSize(Dimens.TEXT_SIZE_NORMAL);
		fourth_spinner.setId(ViewIds.validDateInput);
		totalLayoutThrid.addView(fourth_spinner);

		ImageView dropdown_access_request = createIconView(context);
		dropdown_access_request.setId(ViewIds.creditExpiryHelpIcon);
		totalLayoutThrid.addView(dropdown_access_request);
		return totalLayoutThrid;
	}

	/**
	 * Starts GONE and holds a masked input followed by a help icon.
	 */
	private View createPasswordFieldRow(Context context) {
		LinearLayout totalLayoutThrid = createFieldRow(context);
		totalLayoutThrid.setId(ViewIds.cvv2Panel);
		totalLayoutThrid.setVisibility(View.GONE);

		TextView fifth_password_label = createLabel(context);
		fifth_password_label.setText(Strings.PASSWORD_LABEL);
		totalLayoutThrid.addView(fifth_password_label);

		InputEditText fifth_password_input = new InputEditText(context);
		LinearLayout.LayoutParams fifth_password_input_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		fifth_password_input_params.weight = 1;
		fifth_password_input.setLayoutParams(fifth_password_input_params);
		fifth_password_input.setBackgroundDrawable(null);
		fifth_password_input.setHint(Strings.PASSWORD_HINT);
		// The filter caps input at 3 characters, and TYPE_CLASS_NUMBER limits the keyboard to
		// digits.
		fifth_password_input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				3) });
		fifth_password_input.setSingleLine(true);
		fifth_password_input.setId(ViewIds.cvv2Input);
		fifth_password_input.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Masking is applied last because setSingleLine and a non-password setInputType each
		// install their own transformation method. If set earlier, the dots would be replaced and
		// the digits shown in clear.
		fifth_password_input.setTransformationMethod(PasswordTransformationMethod.getInstance());

		totalLayoutThrid.addView(fifth_password_input);

		ImageView password_access_request = createIconView(context);
		password_access_request.setId(ViewIds.cvv2HelpIcon);
		totalLayoutThrid.addView(password_access_request);

		return totalLayoutThrid;
	}

	/**
	 * The only detail row without a visibility call, so it keeps the default VISIBLE. Passing the
	 * PhoneEditText to styleInputField compiles only because PhoneEditText is an InputEditText
	 * subtype. The row has no trailing icon.
	 */
	private View createOptionalFieldRow(Context context) {
		LinearLayout totalLayoutFifth = createFieldRow(context);
		totalLayoutFifth.setId(ViewIds.phonePanel);

		TextView fifth_field_label = createLabel(context);
		fifth_field_label.setText(Strings.OPTIONAL_FIELD_LABEL);
		totalLayoutFifth.addView(fifth_field_label);

		PhoneEditText field = new PhoneEditText(context);
		styleInputField(field);
		field.setHint(Strings.OPTIONAL_FIELD_HINT);
		field.setId(ViewIds.phoneInput);

		totalLayoutFifth.addView(field);

		return totalLayoutFifth;
	}

	/**
	 * Returns a new, empty horizontal row of fixed ROW_HEIGHT with the shared side and top margins
	 * and the framed background. Callers add the label, input and icons in display order, and the
	 * row passes its children's states to its background so focus in the input can change the
	 * frame.
	 */
	@NonNull
	private LinearLayout createFieldRow(Context context) {
		LinearLayout creditCardLayout = new LinearLayout(context);
		LinearLayout.LayoutParams creditCardLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ThemeHelper.dpToPx(context, Dimens.ROW_HEIGHT));
		creditCardLayoutParams.setMargins(
				ThemeHelper.dpToPx(context, Dimens.MARGIN_HORIZONTAL),
				ThemeHelper.dpToPx(context, Dimens.MARGIN_TOP),
				ThemeHelper.dpToPx(context, Dimens.MARGIN_HORIZONTAL), 0);
		creditCardLayout.setLayoutParams(creditCardLayoutParams);
		creditCardLayout.setAddStatesFromChildren(true);
		creditCardLayout.setBackgroundDrawable(ThemeHelper
				.createDrawableById(context, 300102));
		creditCardLayout.setOrientation(0);
		return creditCardLayout;
	}

	@NonNull
	private TextView createLabel(Context context) {
		TextView label = new TextView(context);
		label.setLayoutParams(new LinearLayout.LayoutParams(
				ThemeHelper.dpToPx(context, Dimens.LABEL_WIDTH),
				LayoutParams.MATCH_PARENT));
		// The fixed LABEL_WIDTH makes the input start at the same horizontal position in every row
		// built with this label, whatever the label's text length.
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setPadding(ThemeHelper.dpToPx(
				context, Dimens.CONTENT_PADDING), 0, 0, 0);
		// Colors.TEXT_PRIMARY goes through Color.parseColor, which throws IllegalArgumentException
		// on an unparsable string. The same value is also the fallback passed to
		// ThemeHelper.getColor in the price bar.
		label.setTextColor(Color.parseColor(Colors.TEXT_PRIMARY));
		label.setTextSize(Dimens.TEXT_SIZE_NORMAL);
		return label;
	}
}
