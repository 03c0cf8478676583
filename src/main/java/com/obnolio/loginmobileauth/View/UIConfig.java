/*
 * Collects the look of a login authorization page and an SMS login page into one value object:
 * colors, texts, text sizes, drawable resource names, image sizes and vertical offsets. A caller
 * creates a UIConfig.Builder, whose fields already hold defaults, then calls any of its chained
 * setters, each of which stores its arguments and returns the same builder, and finally calls
 * build(). build() passes the builder to the private constructor, which copies every builder field
 * into the matching UIConfig field. UIConfig exposes those values through getters and has no
 * setters. Because values are copied at build time, later setter calls on the builder only affect
 * configs built afterwards.
 */
package com.obnolio.loginmobileauth.View;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * 对授权页面UI控件的控制
 *
 */
public class UIConfig {

    /**
     * Holds every adjustable option together with its default, so build() with no setter calls
     * still yields a complete config. Several setters write the same fields, such as the overloads
     * of setNavText, setLogBtnText and setNavReturnImgPath, or setPrivacyText and setClauseColor.
     * For those options the call made last before build() decides the value. The builder is not
     * used up by build(): it may be built again, and each call copies the values present at that
     * moment.
     */
    public static class Builder {
        /**
         * Default 0 is the ARGB value with a zero alpha byte, which is fully transparent. It is
         * changed only through setStatusBar, together with isLightColor.
         */
        private int statusBarColor = 0;
        private boolean isLightColor = false;
        /**
         * parseColor given a six-digit form adds full alpha, so this is 0xFFFFFFFF, opaque white.
         * The eight-digit strings used below carry their own alpha byte, so "#ff000000" is opaque
         * black.
         */
        private int navColor = Color.parseColor("#ffffff");
        private String navText="登录";
        private int navTextColor = Color.parseColor("#ff000000");
        /**
         * Only the three-argument setNavText changes this size and navTextColor together. The
         * one-argument overload leaves both of them as they are.
         */
        private int navTextSize = 17;
	private String navReturnImgPath = "return_bg";
        /**
         * Unlike its neighbours this field is public, so a caller can also assign it directly on
         * the builder. Whatever value it holds when build() runs is copied into the config.
         */
        public ImageView.ScaleType navReturnImgScaleType = ImageView.ScaleType.CENTER;
        /**
         * -2 is the value of Android's ViewGroup.LayoutParams.WRAP_CONTENT, which matches the
         * wrap_content default named in the setter docs. Width and height are replaced together by
         * the three- and four-argument setNavReturnImgPath.
         */
        private int navReturnImgWidth = -2;
        private int navReturnImgHeight = -2;
        private String logoImgPath ="umcsdk_mobile_logo";
        /**
         * Each logo dimension has its own setter (setLogoWidthDip, setLogoHeightDip), so changing
         * one leaves the other at 111.
         */
        private int logoWidth = 111;
        private int logoHeight = 111;
        /**
         * Default vertical offsets grow in this order: logo 100, number field 184, slogan 224,
         * login button 254, switch button 300. When moving one element, compare the new value with
         * these neighbours.
         */
        private int logoOffsetY = 100;
        private boolean logoHidden = false;
        /**
         * Opaque black; setNumberColor replaces it with any ARGB int.
         */
        private int numberColor =  Color.parseColor("#ff000000");;
        private int numberOffsetX = 0;
        private boolean switchAccHidden = false;
        /**
         * Written as an ARGB literal rather than parsed. Both setSwitchAccTextColor and
         * setSwitchAccTex overwrite it, so the later of the two calls decides the color.
         */
        private int switchAccTextColor =  0xff5292d9;;
        private  int switchAccOffsetY = 300;
        /**
         * Changed only by setSwitchAccTex, which also replaces the color and size. To change just
         * the text, pass the current color and size again.
         */
        private String switchAccText   = "切换到其他方式";
        private int switchAccTextSize = 14;
        private int numFieldOffsetY = 184;
        private int logBtnTextSize = 15;
        private String  logBtnText = "确认登录";
        private int logBtnOffsetY = 254;
        private int logBtnTextColor = Color.parseColor("#ffffff");
        private String logBtnBackgroundPath = "umcsdk_login_btn_bg";
        /**
         * -1 is the value of Android's ViewGroup.LayoutParams.MATCH_PARENT. Width and the height
         * of 36 are set together by setLogBtn.
         */
        private int logBtnWidth = -1;
        private int logBtnHeight = 36;
        /**
         * setLogBtnMargin writes only this field. The three fields below are copied to the config
         * with their defaults.
         */
        private int logBtnMrgin = 46;
        private int logBtnMrginTop = 46;
        private int logBtnMrginRight = 46;
        private int logBtnMrginBottom = 46;

        //图片路径一有，只能放 drawable文件夹下面
        private String uncheckedImgPath = "umcsdk_uncheck_image";
        /**
         * Both names are drawable resource names, as the comment above states. setCheckBoxImgPath
         * replaces both names and the size. setCheckedImgPath and setUncheckedImgPath each replace
         * one name and keep the size.
         */
        private String checkedImgPath = "umcsdk_check_image";
        /**
         * One width and height pair for the checkbox image. The UIConfig constructor copies it
         * into checkedImgWidth and checkedImgHeight, so a built config exposes it through
         * getCheckedImgWidth and getCheckedImgHeight.
         */
        private int checkBoxImgWidth = 9;
        private int checkBoxImgHeight = 9;
        /**
         * privacyOffsetY starts with no offset. privacyMargin is changed by setPrivacyMargin,
         * documented as the spacing to both side constraints.
         */
        private int privacyOffsetY = 0;
        private int privacyMargin=52;
        //协议开始到第一个协议要现实的内容
        private String clauseBefore = "登录即同意";
        private String clauseEnd = "并使用本机号码登录";
        /**
         * Clause names and URLs start as null. A config built without setClauseOne, setClauseTwo
         * or privacyAlignment returns null from getClauseName, getClauseUrl and the matching "Two"
         * getters, so readers must handle null.
         */
        private String CLAUSE_NAME = null;
        private String CLAUSE_URL = null;
        /**
         * Base and clause colors are written by both setPrivacyText and setClauseColor, and the
         * later call wins. parseColor of the six-digit "#f08200" gives 0xFFF08200.
         */
        private int CLAUSE_BASE_COLOR = 0xff666666;
        private int CLAUSE_COLOR = Color.parseColor("#f08200");
        private String CLAUSE_NAME_TWO = null;
        private String CLAUSE_URL_TWO = null;
        //私密标语
        private int sloganOffsetY = 224;
        private int sloganTextColor = 0xff666666;
        private int sloganTextSize = 10;

        /**
         * The SMS page options are separate fields with their own defaults. For example,
         * setNavText does not change smsNavText, and setLogBtnImgPath does not change
         * smsLogBtnImgPath, even though the two image defaults are equal.
         */
        private String smsNavText = "登录";
        private String smsLogBtnText = "短信验证码登录";
        private int smsLogBtnTextColor = Color.parseColor("#ffffff");
        private String smsLogBtnImgPath = "umcsdk_login_btn_bg";
        /**
         * Unlike the other image names, these background and code-button images default to null.
         * Their getters return null unless a setter was called.
         */
        private String authBGImgPath = null;
        private boolean authNavTransparent = false;
        private boolean smsNavTransparent = false;
        private String smsBGImgPath = null;
        private String smsCodeImgPath = null;
        private int smsCodeBtnTextColor = 0xffffffff;
        private int smsSloganTextColor = 0xff999999;

        /**
         * Each main offset has a companion _B value with its own setter. All of them default to 0
         * except privacyOffsetY_B, which starts at 30. The two values of a pair are stored
         * independently, and neither setter touches the other.
         */
        private int logoOffsetY_B=0;
        private int numFieldOffsetY_B=0;
        private int switchOffsetY_B=0;
        private int logBtnOffsetY_B=0;
        private int privacyOffsetY_B=30;
        private int sloganOffsetY_B=0;

        /**
         * privacyState and isPrivacyTextGravityCenter start false. setPrivacyState writes the
         * first, and setPrivacyText writes the second together with the privacy text size and
         * colors.
         */
        private int numberSize=18;
        private boolean privacyState = false;
        private boolean isPrivacyTextGravityCenter = false;
        private int privacyTextSize = 10;
        private boolean smsOn = false;




        /**
         * 创建配置对象
         *
         * @return ap Ui配置
         */

        public UIConfig build() {
            // Hands this builder to the private UIConfig constructor, which reads the fields at
            // this moment. The builder keeps its values, so it can be changed and built again
            // without affecting configs already returned.
            return new UIConfig(this);
        }

        /**
         * 修改授权页的背景图片，图片放置在drawable文件夹下
         * <p>
         *
         * @param authBGImgPath 背景图资源图片
         * @return builder
         */
        public Builder setAuthBGImgPath(String authBGImgPath) {
            // Stored as given; passing null restores the null default.
            this.authBGImgPath = authBGImgPath;
            return this;
        }

        /**
         * Affects only the authorization page flag. The SMS page has its own flag, set by
         * setSmsNavTransparent.
         */
        public Builder setAuthNavTransparent(boolean authNavTransparent) {
            this.authNavTransparent = authNavTransparent;
            return this;
        }

       /**
         * 修改状态栏颜色，状态栏字体颜色
         *
         * @param statusBarColor    状态栏颜色
         * @param isLightColor      状态字体是否使用深色模式true 深色（黑色），false 亮色（白色）
         * @return builder
         * <p>
         */
        public Builder setStatusBar(int statusBarColor, boolean isLightColor){
            // Both values are replaced together, and neither has a separate setter. To change only
            // the text mode, pass the current color again.
            this.statusBarColor=statusBarColor;
            this.isLightColor=isLightColor;
            return this;
        }    
        
        /**
         * 修改协议Checkbox勾选状态的图标。图片放置drawable文件夹下，若不设置采用sdk默认图标
         * <p>
         *
         * @param chechedImgPath   选中状态的图标
         * @param uncheckedImgPath 不选中状态的图标。
         * @param chechBoxImgWidth 图片宽度，单位dp
         * @param chechBoxImgHeight 图片高度，单位dp
         * @return builder
         */

        public Builder setCheckBoxImgPath(String chechedImgPath,
                                        String uncheckedImgPath, int chechBoxImgWidth, int chechBoxImgHeight) {
            // Overwrites both image names and the shared size. A later setCheckedImgPath or
            // setUncheckedImgPath replaces one name again but keeps this size.
            this.checkedImgPath = chechedImgPath;
            this.uncheckedImgPath = uncheckedImgPath;
            this.checkBoxImgWidth = chechBoxImgWidth;
            this.checkBoxImgHeight = chechBoxImgHeight;
            return this;
        }


        /**
         * 修改协议Checkbox勾选状态的图标。图片放置drawable文件夹下，若不设置采用sdk默认图标
         * <p>
         *
         * @param chechedImgPath 选中状态的图标
         * @return builder
         */

        public Builder setCheckedImgPath(String chechedImgPath) {
            // Leaves the unchecked image and the size unchanged.
            this.checkedImgPath = chechedImgPath;
            return this;
        }

        /**
         * 修改协议Checkbox未勾选状态的图标。图片放置drawable文件夹下
         * <p>
         *
         * @param uncheckedImgPath 不选中状态的图标
         * @return builder
         */

        public Builder setUncheckedImgPath(String uncheckedImgPath) {
            this.uncheckedImgPath = uncheckedImgPath;
            return this;
        }


        /**
         * 设置授权页左上角标题
         * <p>
         *
         * @param navText 授权页标题文字，默认标题文字“登录”
         * @param navTextColor    标题文字颜色，默认是黑色
         * @param navTextSize      标题文字大小，默认17,单位dp
         * @return builder
         */

        public Builder setNavText(String navText, int navTextColor, int navTextSize) {
            // Replaces text, color and size together. The one-argument overload and
            // setNavTextColor each change a single field, so a later call of either overrides only
            // that field.
            this.navText = navText;
            this.navTextColor = navTextColor;
            this.navTextSize = navTextSize;
            return this;
        }


        /**
         * 只修改标题栏文字。
         * <p>
         *
         * @param navText 标题文字
         * @return builder
         */

        public Builder setNavText(String navText) {
            // Keeps the current color and size, whether default or set earlier.
            this.navText = navText;
            return this;
        }

        /**
         * 只修改标题栏文字颜色。
         * <p>
         *
         * @param navTextColor 标题文字颜色，默认是黑色
         * @return builder
         */

        public Builder setNavTextColor(int navTextColor) {
            this.navTextColor = navTextColor;
            return this;
        }

        /**
         * 标题栏背景颜色。
         * <p>
         *
         * @param navColor 标题栏背景颜色，默认白色
         * @return builder
         */

        public Builder setNavColor(int navColor) {
            // The default is a parsed ARGB color, so values passed here should be color ints of
            // the same kind.
            this.navColor = navColor;
            return this;
        }


        /**
         * 只修改标题栏返回图标
         * <p>
         *
         * @param navReturnImgPath 标题栏返回图标，图片放置drawble文件夹下面
         * @return builder
         */
        public Builder setNavReturnImgPath(String navReturnImgPath) {
            // Changes only the resource name; width, height and scale type stay as they are.
            this.navReturnImgPath = navReturnImgPath;
            return this;
        }

        /**
         * 设置标题栏返回图标
         * <p>
         *  @param navReturnImgPath     标题栏返回图标，图片放置drawble文件夹下面
         * @param navReturnImgWidth       宽度，默认wrap_content
         * @param navReturnImgHeight      高度，默认wrap_content
         * @return  builder
         *
         */
        public Builder setNavReturnImgPath(String navReturnImgPath, int navReturnImgWidth,
                                          int navReturnImgHeight) {
            // Replaces name and size but keeps the scale type, which defaults to CENTER.
            this.navReturnImgPath = navReturnImgPath;
            this.navReturnImgWidth = navReturnImgWidth;
            this.navReturnImgHeight = navReturnImgHeight;
            return this;
        }
	
        /**
         * 设置标题栏返回图标及其缩放方式
         * <p>
         *
         * @param navReturnImgPath 返回图标
         * @param navReturnImgWidth 宽度
         * @param navReturnImgHeight 高度
         * @param navReturnImgScaleType 缩放
         * @return builder
         */
        public Builder setNavReturnImgPath(String navReturnImgPath, int navReturnImgWidth,
                                          int navReturnImgHeight, ImageView.ScaleType navReturnImgScaleType) {
            // The only setter that changes the scale type along with name and size.
            this.navReturnImgPath = navReturnImgPath;
            this.navReturnImgWidth = navReturnImgWidth;
            this.navReturnImgHeight = navReturnImgHeight;
            this.navReturnImgScaleType = navReturnImgScaleType;
            return this;
        }



        /**
         * 设置logo宽度
         * <p>
         *
         * @param value 宽度
         * @return builder
         */

        public Builder setLogoWidthDip(int value){
            // Leaves logoHeight unchanged; the default is 111.
            this.logoWidth=value;
            return this;
        }


        /**
         * 设置logo高度
         * <p>
         *
         * @param  value 高度
         * @return builder
         */
        public Builder setLogoHeightDip(int value){
            this.logoHeight=value;
            return this;
        }


        /**
         *
         * logo 顶部偏移，默认100
         * <p>
         *
         * @param offsetY
         * @return builder
         */

        public Builder setLogoOffsetY(int offsetY) {
            // Independent of logoOffsetY_B; setting one does not reset the other.
            this.logoOffsetY = offsetY;
            return this;
        }

        /**
         * logo 的 _B 偏移量，默认0
         * <p>
         *
         * @param offsetY_B
         * @return builder
         */

        public Builder setLogoOffsetY_B(int offsetY_B) {
            // Stored separately from logoOffsetY and read through getLogoOffsetY_B.
            this.logoOffsetY_B = offsetY_B;
            return this;
        }


        /**
         * logo 路径
         * <p>
         *
         * @param logoImgPath logo标示，图片放置在drawble文件夹下面
         * @return builder
         */
        public Builder setLogoImgPath(String logoImgPath) {
            this.logoImgPath = logoImgPath;
            return this;
        }


        /**
         * logo是否隐藏
         * <p>
         *
         * @param hidden true logo隐藏，false logo不隐藏
         * @return builder
         */
        public Builder setLogoHidden(boolean hidden) {
            // Only stores the flag; the logo image name and size keep their values either way.
            this.logoHidden = hidden;
            return this;
        }


        /**
         * 号码字体颜色
         * <p>
         *
         * @param numberColor  默认黑色
         * @return builder
         */
        public  Builder setNumberColor(int numberColor) {
            this.numberColor = numberColor;
            return this;
        }

        /**
         * 修改号码控件左右偏移
         * <p>
         *
         * @param numberOffsetX  原始基础上增加偏移量，默认没有偏移
         * @return builder
         */
        public Builder setNumberOffsetX(int numberOffsetX) {
            // Per its docs this is added to the original position, so the default 0 means no
            // horizontal shift.
            this.numberOffsetX = numberOffsetX;
            return this;
        }

        /**
         * 修改号码字体大小
         * <p>
         *
         * @param numberSize  默认18
         * @return builder
         */
        public Builder setNumberSize( int numberSize) {
            this.numberSize = numberSize;
            return this;
        }

        /**
         * 是否需要显示切换账号按钮
         * <p>
         *
         * @param hidden   true不显示
         * @return builder
         */
        public Builder setSwitchAccHidden(boolean hidden) {
            // true means the button is not shown; the default false shows it.
            this.switchAccHidden = hidden;
            return this;
        }


        /**
         * 修改切换账户按钮的位置
         * <p>
         *
         * @param offsetY    切换账户按钮的位置
         * @return builder
         */
        public Builder setSwitchOffsetY(int offsetY) {
            // Writes switchAccOffsetY even though the method is named setSwitchOffsetY. On the
            // built config, read it with getSwitchAccOffsetY, while getSwitchOffsetY_B returns the
            // _B companion.
            this.switchAccOffsetY = offsetY;
            return this;
        }


        /**
         * 修改切换账户按钮位置
         * <p>
         *
         * @param offsetY_B    offsetY_B
         * @return builder
         */
        public Builder setSwitchOffsetY_B(int offsetY_B) {
            this.switchOffsetY_B = offsetY_B;
            return this;
        }


        /**
         *  修改切换文字颜色
         * <p>
         *
         * @param   colorName 切换账号文字颜色  ，默认色值"#ff5292d9"
         * @return builder
         */

        public Builder setSwitchAccTextColor(int colorName) {
            // Writes the same field as the color argument of setSwitchAccTex, so the call made
            // later wins.
            this.switchAccTextColor =colorName;
            return this;
        }

        /**
         * 设置切换账号字体样式
         * @param content   默认“切换到其他方式”
         * @param colorName 文字颜色
         * @param size 文字大小
         * @return builder
         */
        public Builder setSwitchAccTex(String content ,int colorName,int size){
            // Replaces text, color and size in one call.
            this.switchAccText=content;
            this.switchAccTextColor=colorName;
            this.switchAccTextSize=size;
            return this;
        }


        /**
         * 修改号码栏的位置
         * <p>
         *
         * @param offsetY    号码栏的位置
         * @return builder
         */
        public Builder setNumFieldOffsetY(int offsetY) {
            this.numFieldOffsetY = offsetY;
            return this;
        }

        /**
         * 修改号码栏的位置
         * <p>
         *
         * @param offsetY_B    号码栏的位置
         * @return builder
         */
        public Builder setNumFieldOffsetY_B(int offsetY_B) {
            this.numFieldOffsetY_B = offsetY_B;
            return this;
        }

        /**
         * 修改登录按钮文字、颜色和字体大小
         * <p>
         *
         * @param logBtnText 按钮文字
         * @param logBtnTextColor 文字颜色
         * @param logBtnTextSize 文字大小，默认15
         * @return builder
         */

        public Builder setLogBtnText(String logBtnText, int logBtnTextColor, int logBtnTextSize){
            // Replaces text, color and size together. setLogBtnText(String) and setLogBtnTextColor
            // change one field each, so a later single-field call overrides only that field.
            this.logBtnText=logBtnText;
            this.logBtnTextColor=logBtnTextColor;
            this.logBtnTextSize=logBtnTextSize;
            return this;
        }

       /**
         * 修改登录按钮文字
         * <p>
         *
         * @param value  登录按钮文字
         * @return builder
         */

        public Builder setLogBtnText (String value){
            this.logBtnText=value;
            return this;
        }


        /**
         * 修改登录按钮的位置
         * <p>
         *
         * @param offsetY    登录按钮的位置
         * @return builder
         */



        public Builder setLogBtnOffsetY(int offsetY) {
            this.logBtnOffsetY = offsetY;
            return this;
        }

       /**
         * 修改登录按钮的位置
         * <p>
         *
         * @param offsetY_B
         * @return builder
         */

        public Builder setLogBtnOffsetY_B(int offsetY_B) {
            this.logBtnOffsetY_B = offsetY_B;
            return this;
        }

        /**
         * 登录按钮字体颜色
         * <p>
         *
         * @param color ,默认为#ffffff
         * @return builder
         */
        public Builder setLogBtnTextColor(int color){
            this.logBtnTextColor=color;
            return this;
        }


        /**
         * 登录按钮背景图片
         * <p>
         *
         * @param path drawable下面的图片标示
         * @return builder
         */
        public Builder setLogBtnImgPath(String path){
            // Writes logBtnBackgroundPath, which a built config returns through
            // getLogBtnBackgroundPath.
            this.logBtnBackgroundPath=path;
            return this;
        }


        /**
         * 设置登录按钮的大小，单位是dp
         * <p>
         *
         * @param  logBtnWidth value
         * @param  logBtnHeight value
         * @return builder
         */
        public Builder setLogBtn(int logBtnWidth, int logBtnHeight) {
            // Replaces both dimensions. To keep the default full width, pass -1 as the width.
            this.logBtnWidth = logBtnWidth;
            this.logBtnHeight = logBtnHeight;
            return this;
        }

        /**
         * 设置登录按钮的边距
         * <p>
         *
         * @param  logBtnMrgin value
         *
         * @return builder
         */
        public Builder setLogBtnMargin(int logBtnMrgin) {
            // Only the general margin changes; per-side margins are not written here.
            this.logBtnMrgin = logBtnMrgin;
            return this;
        }





        /**
         * 修改隐私协议位置
         * <p>
         *
         * @param offsetY  修改隐私协议的偏移位置
         * @return builder
         */

        public Builder setPrivacyOffsetY(int offsetY) {
            // Independent of privacyOffsetY_B, whose default of 30 stays unless
            // setPrivacyOffsetY_B is called.
            this.privacyOffsetY = offsetY;
            return this;
        }

        /**
         * 修改隐私协议位置
         * <p>
         *
         * @param offsetY_B  修改隐私协议的偏移位置
         * @return builder
         */
        public Builder setPrivacyOffsetY_B(int offsetY_B) {
            this.privacyOffsetY_B = offsetY_B;
            return this;
        }

        /**
         * Stores the flag as given; it starts false and is read through getPrivacyState.
         */
        public Builder setPrivacyState(boolean state) {
            this.privacyState = state;
            return this;
        }

        /**
         * 修改隐私协议字体大小和颜色
         * <p>
         *
         * @param  size 字体大小dp
         * @param baseColor 协议文字颜色有默认值
         * @param clauseColor 协议文字颜色有默认值
         * @param isPrivacyTextGravityCenter 左对齐或者居中
         * @return builder
         */


       public Builder setPrivacyText(int size,int baseColor,int clauseColor,boolean isPrivacyTextGravityCenter){
            // Shares CLAUSE_BASE_COLOR and CLAUSE_COLOR with setClauseColor. For example,
            // setPrivacyText(10, a, b, true) followed by setClauseColor(c, d) leaves the colors c
            // and d, while size 10 and centering still come from the first call.
            this.privacyTextSize=size;
           this.CLAUSE_BASE_COLOR = baseColor;
           this.CLAUSE_COLOR =clauseColor;
           this.isPrivacyTextGravityCenter =isPrivacyTextGravityCenter;
           return this;
        }

       /**
        * 两边约束间距
        */
        public Builder setPrivacyMargin(int privacyMargin){
            // Per the comment above, this is the spacing to both side constraints; the default is
            // 52.
            this.privacyMargin=privacyMargin;
            return this;
        }

        /**
         * 修改第一个隐私协议的名称和url
         * <p>
         * @param name  协议名称
         * @param url  协议url
         * @return builder
         */

        public Builder setClauseOne(String name,String url) {
            // Whatever name is passed, including null or an empty string, is stored, and so is the
            // URL. privacyAlignment writes the same two fields, so whichever runs later decides
            // them.
            if(TextUtils.isEmpty(name)){
                this.CLAUSE_NAME =  name;
            }else{
                this.CLAUSE_NAME = name;
            }
            this.CLAUSE_URL = url;
            return this;
        }

        /**
         * 修改第二个隐私协议的名称和url
         *
         * @param clauseName     协议名称
         * @param clauseUrl      协议url
         * @return builder
         *
         */

        public Builder setClauseTwo(String clauseName,String clauseUrl) {
            // Stores name and URL as given, null or empty included. privacyAlignment also writes
            // both fields, so the order of calls decides the result.
            if(TextUtils.isEmpty(clauseName)){
                this.CLAUSE_NAME_TWO =  clauseName;
            }else{
                this.CLAUSE_NAME_TWO = clauseName;
            }
            this.CLAUSE_URL_TWO = clauseUrl;
            return this;
        }

        /**
         * 修改隐私协议的颜色
         *
         * @param clauseBaseColor     协议文字的底色
         * @param color      第三方协议字体颜色
         * @return builder
         *
         */

        public Builder setClauseColor(int clauseBaseColor, int color) {
             // Writes the same two color fields as setPrivacyText but leaves text size and
             // alignment untouched.
             this.CLAUSE_BASE_COLOR=clauseBaseColor;
             this.CLAUSE_COLOR=color;
            return this;
        }



        /**
         * 隐私协议开始的标示内容
         * @param clauseBefore 默认登录即同意,后半段：并使用本机号码登录
         * @param clauseOneName 运营商名称
         * @param clauseOneUrl  运营商协议url
         * @param clauseTwoName    第三方协议名称
         * @param clauseTwoUrl    第三方协议url
         * @param clauseEnd   尾部，默认“并使用本机号码登录”
         * @return builder
         */
        public Builder privacyAlignment(String clauseBefore, String clauseOneName,String  clauseOneUrl, String clauseTwoName,String clauseTwoUrl,
                                        String clauseEnd){
            // Sets the whole clause sentence at once: leading text, both clause name and URL
            // pairs, and trailing text. It overwrites anything set earlier by setClauseOne or
            // setClauseTwo, and nulls passed here are stored too.
            this.clauseBefore=clauseBefore;
            this.CLAUSE_NAME=clauseOneName;
            this.CLAUSE_URL=clauseOneUrl;
            this.CLAUSE_NAME_TWO=clauseTwoName;
            this.CLAUSE_URL_TWO=clauseTwoUrl;
            this.clauseEnd=clauseEnd;
            return  this;
        }

        /**
         * 修改私密标语的位置
         * <p>
         * @param sloganOffsetY
         * @return builder
         */
        public Builder setSloganOffsetY(int sloganOffsetY) {
            // Independent of sloganOffsetY_B; each has its own setter and getter.
            this.sloganOffsetY = sloganOffsetY;
            return this;
        }


        /**
         * 修改私密标语的位置
         * <p>
         * @param sloganOffsetY_B
         * @return builder
         */
        public Builder setSloganOffsetY_B(int sloganOffsetY_B) {
            this.sloganOffsetY_B = sloganOffsetY_B;
            return this;
        }

        /**
         * 修改私密标语文字颜色
         * <p>
         * @param sloganTextColor
         * @return builder
         */
        public Builder setSloganTextColor(int sloganTextColor){
            // Changes only the color and keeps the size, whose default is 10.
            this.sloganTextColor=sloganTextColor;
            return  this;
        }


        /**
         * 修改私密标语
         *
         * @param textColor
         * @param size
         * @return builder
         */
        public Builder setSloganText(int textColor, int size) {
            // Replaces color and size together, overriding an earlier setSloganTextColor.
            this.sloganTextColor=textColor;
            this.sloganTextSize=size;
            return  this;
        }



        /**
         * 修改短信页面标题文字
         * <p>
         *
         * @param smsNavText 标题文字
         * @return builder
         */

        public Builder setSmsNavText(String smsNavText) {
            // Affects only the SMS page title; the authorization page title stays under navText.
            this.smsNavText = smsNavText;
            return this;
        }

        /**
         * 修改短信页面登录的按钮文字
         * <p>
         *
         * @param smsLogBtnText 登录文字
         * @return builder
         */
        public Builder setSmsLogBtnText(String smsLogBtnText) {
            // Affects only the SMS page login button; logBtnText is separate.
            this.smsLogBtnText = smsLogBtnText;
            return this;
        }

        /**
         * 修改短信页面登录按钮字体颜色
         * <p>
         *
         * @param smsLogBtnTextColor 登录按钮字体颜色
         * @return builder
         */
        public Builder setSmsLogBtnTextColor(int smsLogBtnTextColor) {
            // The default is opaque white, parsed from the six-digit form.
            this.smsLogBtnTextColor = smsLogBtnTextColor;
            return this;
        }

        /**
         * 修改短信页面登录按钮的背景图片
         * <p>
         *
         * @param smsLogBtnImgPath 背景图片文件路径，图片放drawable文件夹下面
         * @return builder
         */
        public Builder setSmsLogBtnImgPath(String smsLogBtnImgPath) {
            // Changes only the SMS button background, which starts as the same resource name as
            // the authorization button.
            this.smsLogBtnImgPath = smsLogBtnImgPath;
            return this;
        }


        /**
         * 修改短信页面的背景图片,图片放置在drawable文件夹下
         * <p>
         *
         * @param smsBGImgPath 背景图资源图片地址
         * @return builder
         */
        public Builder setSmsBGImgPath(String smsBGImgPath) {
            // Default is null; passing null here restores that state.
            this.smsBGImgPath = smsBGImgPath;
            return this;
        }

        /**
         * 修改短信页面标题栏透明
         * <p>
         *
         * @param smsNavTransparent     true 短信页面标题栏透明背景
         * @return builder
         * 默认false，不透明的标题栏背景
         */
        public Builder setSmsNavTransparent(boolean smsNavTransparent) {
            // Independent of authNavTransparent; both start false.
            this.smsNavTransparent = smsNavTransparent;
            return this;
        }

        /**
         * 修改短信验证码按钮的图片
         * <p>
         *
         * @param smsCodeImgPath        验证码按钮图片
         * @return builder
         */
        public Builder setSmsCodeImgPath(String smsCodeImgPath) {
            // Default is null, so getSmsCodeImgPath returns null unless this is called.
            this.smsCodeImgPath = smsCodeImgPath;
            return this;
        }

        /**
         * 修改短信验证码按钮文字颜色
         * <p>
         *
         * @param smsCodeBtnTextColor   按钮文字颜色
         * @return builder
         */
        public Builder setSmsCodeBtnTextColor(int smsCodeBtnTextColor) {
            // Default is the literal 0xffffffff, which is opaque white.
            this.smsCodeBtnTextColor = smsCodeBtnTextColor;
            return this;
        }

        /**
         * 修改短信页面标语文字颜色
         * <p>
         *
         * @param smsSloganTextColor    标语文字颜色
         * @return builder
         */
        public Builder setSmsSloganTextColor(int smsSloganTextColor) {
            // Separate from sloganTextColor; the default is 0xff999999.
            this.smsSloganTextColor = smsSloganTextColor;
            return this;
        }



    }

    public String getAuthBGImgPath() {
        return authBGImgPath;
    }

    public boolean getAuthNavTransparent() {
        return authNavTransparent;
    }

    /**
     * Returns the height from the builder's checkBoxImgHeight, which is the size set through
     * setCheckBoxImgPath.
     */
    public int getCheckedImgHeight() {
        return checkedImgHeight;
    }

    public String getCheckedImgPath() {
        return checkedImgPath;
    }

    public int getCheckedImgWidth() {
        return checkedImgWidth;
    }

    public int getClauseBaseColor() {
        return CLAUSE_BASE_COLOR;
    }

    public String getClauseBefore() {
        return clauseBefore;
    }

    public int getClauseColor() {
        return CLAUSE_COLOR;
    }

    public String getClauseEnd() {
        return clauseEnd;
    }

    public String getClauseName() {
        return CLAUSE_NAME;
    }

    /**
     * Returns the same CLAUSE_NAME value as getClauseName.
     */
    public String getClauseNameToCMCC() {
        return CLAUSE_NAME;
    }

    public String getClauseNameTwo() {
        return CLAUSE_NAME_TWO;
    }

    /**
     * Returns the same CLAUSE_NAME_TWO value as getClauseNameTwo.
     */
    public String getClauseNameTwoToCMCC() {
        return CLAUSE_NAME_TWO;
    }

    public String getClauseUrl() {
        return CLAUSE_URL;
    }

    public String getClauseUrlTwo() {
        return CLAUSE_URL_TWO;
    }



    /**
     * Holds the value set through the builder's setLogBtnImgPath.
     */
    public String getLogBtnBackgroundPath() {
        return logBtnBackgroundPath;
    }



    public int getLogBtnHeight() {
        return logBtnHeight;
    }

    public int getLogBtnMrgin() {
        return logBtnMrgin;
    }

    public int getLogBtnMrginBottom() {
        return logBtnMrginBottom;
    }

    public int getLogBtnMrginRight() {
        return logBtnMrginRight;
    }

    public int getLogBtnMrginTop() {
        return logBtnMrginTop;
    }

    public int getLogBtnOffsetY() {
        return logBtnOffsetY;
    }

    public int getLogBtnOffsetY_B() {
        return logBtnOffsetY_B;
    }

    public String getLogBtnText() {
        return logBtnText;
    }

    public int getLogBtnTextColor() {
        return logBtnTextColor;
    }

    public int getLogBtnTextSize() {
        return logBtnTextSize;
    }

    /**
     * -1 unless setLogBtn was called with another width.
     */
    public int getLogBtnWidth() {
        return logBtnWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public String getLogoImgPath() {
        return logoImgPath;
    }

    public int getLogoOffsetY() {
        return logoOffsetY;
    }

    public int getLogoOffsetY_B() {
        return logoOffsetY_B;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getNavColor() {
        return navColor;
    }

    public int getNavReturnImgHeight() {
        return navReturnImgHeight;
    }

    public String getNavReturnImgPath() {
        return navReturnImgPath;
    }

    /**
     * May hold any value assigned to the builder's public field before build(), not only one
     * passed through a setter.
     */
    public ImageView.ScaleType getNavReturnImgScaleType() {
        return navReturnImgScaleType;
    }

    public int getNavReturnImgWidth() {
        return navReturnImgWidth;
    }

    public String getNavText() {
        return navText;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public int getNavTextSize() {
        return navTextSize;
    }

    public int getNumFieldOffsetY() {
        return numFieldOffsetY;
    }

    public int getNumFieldOffsetY_B() {
        return numFieldOffsetY_B;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getNumberOffsetX() {
        return numberOffsetX;
    }

    public int getNumberSize() {
        return numberSize;
    }

    public int getPrivacyMargin() {
        return privacyMargin;
    }

    public int getPrivacyOffsetY() {
        return privacyOffsetY;
    }

    /**
     * 30 unless setPrivacyOffsetY_B was called, unlike the other _B getters, which default to 0.
     */
    public int getPrivacyOffsetY_B() {
        return privacyOffsetY_B;
    }

    public boolean getPrivacyState() {
        return privacyState;
    }

    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    public int getSloganOffsetY() {
        return sloganOffsetY;
    }

    public int getSloganOffsetY_B() {
        return sloganOffsetY_B;
    }

    public int getSloganTextColor() {
        return sloganTextColor;
    }

    public int getSloganTextSize() {
        return sloganTextSize;
    }

    public String getSmsBGImgPath() {
        return smsBGImgPath;
    }

    public int getSmsCodeBtnTextColor() {
        return smsCodeBtnTextColor;
    }

    public String getSmsCodeImgPath() {
        return smsCodeImgPath;
    }

    public String getSmsLogBtnImgPath() {
        return smsLogBtnImgPath;
    }

    public String getSmsLogBtnText() {
        return smsLogBtnText;
    }

    public int getSmsLogBtnTextColor() {
        return smsLogBtnTextColor;
    }

    public String getSmsNavText() {
        return smsNavText;
    }

    public boolean getSmsNavTransparent() {
        return smsNavTransparent;
    }

    public boolean getSmsOn() {
        return smsOn;
    }

    public int getSmsSloganTextColor() {
        return smsSloganTextColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * Holds the value set through the builder's setSwitchOffsetY.
     */
    public int getSwitchAccOffsetY() {
        return switchAccOffsetY;
    }

    public String getSwitchAccText() {
        return switchAccText;
    }

    public int getSwitchAccTextColor() {
        return switchAccTextColor;
    }

    public int getSwitchAccTextSize() {
        return switchAccTextSize;
    }

    public int getSwitchOffsetY_B() {
        return switchOffsetY_B;
    }

    public String getUncheckedImgPath() {
        return uncheckedImgPath;
    }

    /**
     * Per the setStatusBar docs, true asks for dark status bar text and false for light text.
     */
    public boolean isLightColor() {
        return isLightColor;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public boolean isPrivacyTextGravityCenter() {
        return isPrivacyTextGravityCenter;
    }

    public boolean isSwitchAccHidden() {
        return switchAccHidden;
    }

    /**
     * Mirrors of the builder fields. Only the constructor assigns them, and no UIConfig method
     * writes them later, so a built config keeps the values it was built with.
     */
    private  int statusBarColor;
    private  boolean isLightColor;

    private int navColor;
    private  String navText;
    private int navTextColor;
    private int navTextSize;
    private String navReturnImgPath;
    private ImageView.ScaleType navReturnImgScaleType;
    private int navReturnImgWidth;
    private int navReturnImgHeight;

    private String logoImgPath;
    private int logoWidth;
    private int logoHeight;
    private int logoOffsetY;
    private boolean logoHidden;
    private int numberColor;
    private int numberOffsetX;
    private boolean switchAccHidden;
    private int switchAccTextColor;
    private int switchAccOffsetY;
    private String switchAccText;
    private int switchAccTextSize;
    private int numFieldOffsetY;
    private int logBtnTextSize;
    private String logBtnText;
    private int logBtnOffsetY;
    private int logBtnTextColor;
    private String logBtnBackgroundPath;
    private int logBtnWidth;
    private int logBtnHeight;
    private int logBtnMrgin;

    private int logBtnMrginTop;
    private int logBtnMrginRight;
    private int logBtnMrginBottom;

    private String uncheckedImgPath;
    private String checkedImgPath;
    /**
     * Filled from the builder's checkBoxImgWidth and checkBoxImgHeight despite the different
     * names.
     */
    private int checkedImgWidth;
    private int checkedImgHeight;
    private int privacyOffsetY;
    private String clauseBefore;
    private String clauseEnd;
    private String CLAUSE_NAME;
    private String CLAUSE_URL;
    private int CLAUSE_BASE_COLOR;
    private int CLAUSE_COLOR;
    private String CLAUSE_NAME_TWO;
    private String CLAUSE_URL_TWO;
    private int sloganOffsetY;
    private int sloganTextColor;
    private int sloganTextSize;


    private String smsNavText;
    private String smsLogBtnText;
    private int smsLogBtnTextColor;
    private String smsLogBtnImgPath;
    private String authBGImgPath;
    private boolean authNavTransparent;
    private boolean smsNavTransparent;
    private String smsBGImgPath;
    private String smsCodeImgPath;
    private int smsCodeBtnTextColor;
    private int smsSloganTextColor;


    private int logoOffsetY_B;
    private int numFieldOffsetY_B;
    private int switchOffsetY_B;
    private int logBtnOffsetY_B;
    private int privacyOffsetY_B;
    private int sloganOffsetY_B;
    private int numberSize;
    private boolean privacyState;
    private boolean isPrivacyTextGravityCenter;
    private int privacyTextSize;
    private int privacyMargin;

    private boolean smsOn;


    /**
     * Copies each builder field one by one, and none of the assignments reads another, so their
     * order does not matter. A new option needs a builder field, a field here, an assignment here
     * and a getter. Without the assignment, the getter returns Java's default (0, false or null)
     * instead of the builder's value.
     */
    private UIConfig(Builder builder) {
        this.statusBarColor = builder.statusBarColor;
        this.isLightColor = builder.isLightColor;

        this.navColor = builder.navColor;
        this.navText = builder.navText;
        this.navTextColor = builder.navTextColor;
        this.navTextSize = builder.navTextSize;
        this.navReturnImgPath = builder.navReturnImgPath;
        this.navReturnImgScaleType = builder.navReturnImgScaleType;
        this.navReturnImgWidth = builder.navReturnImgWidth;
        this.navReturnImgHeight = builder.navReturnImgHeight;

        this.logoImgPath = builder.logoImgPath;
        this.logoWidth = builder.logoWidth;
        this.logoHeight = builder.logoHeight;
        this.logoOffsetY = builder.logoOffsetY;
        this.logoHidden = builder.logoHidden;


        this.numberColor = builder.numberColor;
        this.numberOffsetX = builder.numberOffsetX;

        this.switchAccHidden = builder.switchAccHidden;
        this.switchAccTextColor = builder.switchAccTextColor;
        this.switchAccText = builder.switchAccText;
        this.switchAccTextSize = builder.switchAccTextSize;
        this.numFieldOffsetY = builder.numFieldOffsetY;

        this.logBtnTextSize = builder.logBtnTextSize;
        this.logBtnText = builder.logBtnText;
        this.logBtnOffsetY = builder.logBtnOffsetY;
        this.logBtnTextColor = builder.logBtnTextColor;
        this.logBtnBackgroundPath = builder.logBtnBackgroundPath;

        this.logBtnWidth = builder.logBtnWidth;
        this.logBtnHeight = builder.logBtnHeight;
        this.logBtnMrgin = builder.logBtnMrgin;
        this.logBtnMrginTop = builder.logBtnMrginTop;
        this.logBtnMrginRight = builder.logBtnMrginRight;
        this.logBtnMrginBottom = builder.logBtnMrginBottom;



        this.switchAccOffsetY = builder.switchAccOffsetY;
        this.uncheckedImgPath = builder.uncheckedImgPath;
        this.checkedImgPath = builder.checkedImgPath;
        // The builder's checkBoxImg size becomes the checkedImg size; both image names use this
        // one pair.
        this.checkedImgWidth = builder.checkBoxImgWidth;
        this.checkedImgHeight = builder.checkBoxImgHeight;
        this.privacyOffsetY = builder.privacyOffsetY;
        this.clauseBefore = builder.clauseBefore;
        this.clauseEnd = builder.clauseEnd;
        this.CLAUSE_NAME = builder.CLAUSE_NAME;
        this.CLAUSE_URL = builder.CLAUSE_URL;
        this.CLAUSE_BASE_COLOR = builder.CLAUSE_BASE_COLOR;
        this.CLAUSE_COLOR = builder.CLAUSE_COLOR;
        this.CLAUSE_NAME_TWO = builder.CLAUSE_NAME_TWO;
        this.CLAUSE_URL_TWO = builder.CLAUSE_URL_TWO;
        this.sloganOffsetY = builder.sloganOffsetY;
        this.sloganTextColor = builder.sloganTextColor;
        this.sloganTextSize = builder.sloganTextSize;

        this.smsNavText = builder.smsNavText;
        this.smsLogBtnText = builder.smsLogBtnText;
        this.smsLogBtnTextColor = builder.smsLogBtnTextColor;
        this.smsLogBtnImgPath = builder.smsLogBtnImgPath;

        this.authBGImgPath = builder.authBGImgPath;
        this.authNavTransparent = builder.authNavTransparent;
        this.smsNavTransparent = builder.smsNavTransparent;
        this.smsBGImgPath = builder.smsBGImgPath;

        this.smsCodeImgPath = builder.smsCodeImgPath;
        this.smsCodeBtnTextColor = builder.smsCodeBtnTextColor;
        this.smsSloganTextColor = builder.smsSloganTextColor;

        this.logoOffsetY_B = builder.logoOffsetY_B;
        this.numFieldOffsetY_B = builder.numFieldOffsetY_B;
        this.switchOffsetY_B = builder.switchOffsetY_B;
        this.logBtnOffsetY_B = builder.logBtnOffsetY_B;
        this.privacyOffsetY_B = builder.privacyOffsetY_B;
        this.sloganOffsetY_B = builder.sloganOffsetY_B;
        this.numberSize=builder.numberSize;
        this.privacyState=builder.privacyState;
        this.isPrivacyTextGravityCenter=builder.isPrivacyTextGravityCenter;
        this.privacyTextSize=builder.privacyTextSize;
        this.smsOn=builder.smsOn;
        this.privacyMargin=builder.privacyMargin;


    }


}
