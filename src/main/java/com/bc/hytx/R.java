package com.bc.hytx;

public final class R {
	public static final class array {
		public static final int jazzy_effects = 0x7f080000;
	}

	public static final class attr {
		/**
		 * Custom attribute to declare {@link JazzyViewPager} animation style.
		 */
		public static final int style = 0x7f010000;
		/**
		 * Custom attribute to declare {@link JazzyViewPager} whether to fade
		 * pages during transitions.
		 */
		public static final int fadeEnabled = 0x7f010001;
		/**
		 * Custom attribute to declare {@link JazzyViewPager} whether to outline
		 * pages during transitions.
		 */
		public static final int outlineEnabled = 0x7f010002;
		/**
		 * Custom attribute to declare {@link JazzyViewPager} outline color.
		 */
		public static final int outlineColor = 0x7f010003;
		/**
		 * Custom attribute to allow users to change the indicator style
		 */
		public static final int vpiCirclePageIndicatorStyle = 0x7f010004;
	}

	public static final class color {
		public static final int black = 0x7f050016;
		public static final int black_2 = 0x7f050017;
		public static final int black_3 = 0x7f050018;
		public static final int blue = 0x7f050013;
		public static final int blue_2 = 0x7f050014;
		public static final int blue_3 = 0x7f050015;
		public static final int buttonbackgroud = 0x7f05001c;
		public static final int common_app_name_color = 0x7f05001d;
		public static final int common_bg_color = 0x7f05001e;
		public static final int four_tab_grey = 0x7f050010;
		public static final int gold = 0x7f050002;
		public static final int green = 0x7f050012;
		public static final int grey = 0x7f05000d;
		public static final int halftransparent = 0x7f05001a;
		public static final int halftransparent2 = 0x7f05001b;
		public static final int ivory = 0x7f050001;
		public static final int light_grey = 0x7f050011;
		public static final int light_skyblue = 0x7f05000b;
		public static final int menu_grey = 0x7f05000e;
		public static final int orange = 0x7f050003;
		public static final int orange_2 = 0x7f050004;
		public static final int orange_3 = 0x7f050005;
		public static final int pull_refresh_textview = 0x7f05001f;
		public static final int red = 0x7f050006;
		public static final int red_1 = 0x7f050007;
		public static final int red_2 = 0x7f050008;
		public static final int red_3 = 0x7f050009;
		public static final int red_4 = 0x7f05000a;
		public static final int skyblue = 0x7f05000c;
		public static final int tb_munion_item_force = 0x7f050020;
		public static final int transparent = 0x7f050019;
		public static final int warning_tips = 0x7f05000f;
		public static final int white = 0x7f050000;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int activity_vertical_margin = 0x7f060001;
	}

	public static final class drawable {
		public static final int about_us = 0x7f020000;
		public static final int back = 0x7f020001;
		public static final int base_data = 0x7f020002;
		public static final int bg_button = 0x7f020003;
		public static final int bg_button_white = 0x7f020004;
		public static final int bg_radiobutton = 0x7f020005;
		public static final int bg_register_button = 0x7f020006;
		public static final int bg_text_frame = 0x7f020007;
		public static final int cancel = 0x7f020008;
		public static final int car = 0x7f020009;
		public static final int car_no_product = 0x7f02000a;
		public static final int car_selected = 0x7f02000b;
		public static final int car_state = 0x7f02000c;
		public static final int city_backgroud = 0x7f02000d;
		public static final int coinshop = 0x7f02000e;
		public static final int default_bg = 0x7f02000f;
		public static final int default_head = 0x7f020010;
		public static final int edit = 0x7f020011;
		public static final int feedback = 0x7f020012;
		public static final int gl_indicator_autocrop = 0x7f020013;
		public static final int gl_indicator_autocrop2 = 0x7f020014;
		public static final int gold = 0x7f020015;
		public static final int gold_coin = 0x7f020016;
		public static final int helpful = 0x7f020017;
		public static final int home = 0x7f020018;
		public static final int home_bg = 0x7f020019;
		public static final int home_selected = 0x7f02001a;
		public static final int home_state = 0x7f02001b;
		public static final int ic_exclusive = 0x7f02001c;
		public static final int ic_launcher = 0x7f02001d;
		public static final int ic_num_add = 0x7f02001e;
		public static final int ic_num_reduce = 0x7f02001f;
		public static final int ic_product_detail_car = 0x7f020020;
		public static final int icon_add = 0x7f020021;
		public static final int icon_buy_arrive = 0x7f020022;
		public static final int icon_del = 0x7f020023;
		public static final int icon_pull_down_arrow = 0x7f020024;
		public static final int icon_purchase_checked = 0x7f020025;
		public static final int icon_purchase_unchecked = 0x7f020026;
		public static final int insert_line_frame = 0x7f020027;
		public static final int left_no_select = 0x7f020028;
		public static final int left_select_state = 0x7f020029;
		public static final int left_selected = 0x7f02002a;
		public static final int list_line = 0x7f02002b;
		public static final int loading_shape = 0x7f02002c;
		public static final int location = 0x7f02002d;
		public static final int login_frame = 0x7f02002e;
		public static final int logo = 0x7f02002f;
		public static final int main_checked = 0x7f020030;
		public static final int main_text_selector = 0x7f020031;
		public static final int main_uncheck = 0x7f020032;
		public static final int me = 0x7f020033;
		public static final int me_selected = 0x7f020034;
		public static final int me_state = 0x7f020035;
		public static final int message_redcircle = 0x7f020036;
		public static final int more = 0x7f020037;
		public static final int more2 = 0x7f020038;
		public static final int more_below = 0x7f020039;
		public static final int open_shop = 0x7f02003a;
		public static final int order = 0x7f02003b;
		public static final int order_doing_text_selector = 0x7f02003c;
		public static final int order_selected = 0x7f02003d;
		public static final int order_state = 0x7f02003e;
		public static final int pay_ali = 0x7f02003f;
		public static final int pay_wx = 0x7f020040;
		public static final int person_center_call = 0x7f020041;
		public static final int person_center_collection = 0x7f020042;
		public static final int person_center_purchases = 0x7f020043;
		public static final int phone = 0x7f020044;
		public static final int progressbar_bg = 0x7f020045;
		public static final int purchase_selector = 0x7f020046;
		public static final int pw_search_type = 0x7f020047;
		public static final int reback = 0x7f020048;
		public static final int restaurant = 0x7f020049;
		public static final int right_no_select = 0x7f02004a;
		public static final int right_select_state = 0x7f02004b;
		public static final int right_selected = 0x7f02004c;
		public static final int rotate = 0x7f02004d;
		public static final int search = 0x7f02004e;
		public static final int setting = 0x7f02004f;
		public static final int shape_nocorner_grey = 0x7f020050;
		public static final int shape_solid_orange = 0x7f020051;
		public static final int shape_solid_red = 0x7f020052;
		public static final int shape_stroke_gray = 0x7f020053;
		public static final int shape_stroke_red = 0x7f020054;
		public static final int shop_logo = 0x7f020055;
		public static final int sign_up = 0x7f020056;
		public static final int sign_up_selected = 0x7f020057;
		public static final int sign_up_state = 0x7f020058;
		public static final int stoke_orange_red = 0x7f020059;
		public static final int supermarket = 0x7f02005a;
		public static final int tb_munion_icon = 0x7f02005b;
		public static final int tb_munion_item_selector = 0x7f02005c;
		public static final int tv_grey_selector = 0x7f02005d;
		public static final int tv_selector = 0x7f02005e;
		public static final int umeng_common_gradient_green = 0x7f02005f;
		public static final int umeng_common_gradient_orange = 0x7f020060;
		public static final int umeng_common_gradient_red = 0x7f020061;
		public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020062;
		public static final int umeng_update_btn_check_off_holo_light = 0x7f020063;
		public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020064;
		public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020065;
		public static final int umeng_update_btn_check_on_holo_light = 0x7f020066;
		public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020067;
		public static final int umeng_update_button_cancel_bg_focused = 0x7f020068;
		public static final int umeng_update_button_cancel_bg_normal = 0x7f020069;
		public static final int umeng_update_button_cancel_bg_selector = 0x7f02006a;
		public static final int umeng_update_button_cancel_bg_tap = 0x7f02006b;
		public static final int umeng_update_button_check_selector = 0x7f02006c;
		public static final int umeng_update_button_close_bg_selector = 0x7f02006d;
		public static final int umeng_update_button_ok_bg_focused = 0x7f02006e;
		public static final int umeng_update_button_ok_bg_normal = 0x7f02006f;
		public static final int umeng_update_button_ok_bg_selector = 0x7f020070;
		public static final int umeng_update_button_ok_bg_tap = 0x7f020071;
		public static final int umeng_update_close_bg_normal = 0x7f020072;
		public static final int umeng_update_close_bg_tap = 0x7f020073;
		public static final int umeng_update_dialog_bg = 0x7f020074;
		public static final int umeng_update_title_bg = 0x7f020075;
		public static final int umeng_update_wifi_disable = 0x7f020076;
		public static final int version_record = 0x7f020077;
		public static final int welcome = 0x7f020078;
		public static final int xy_paysuccesslogo = 0x7f020079;
	}

	public static final class id {
		public static final int accordion = 0x7f04000b;
		public static final int action_settings = 0x7f0400ff;
		public static final int ad_image = 0x7f0400e9;
		public static final int back = 0x7f04000c;
		public static final int btnCancel = 0x7f0400a8;
		public static final int btnEdit = 0x7f0400a9;
		public static final int btnGetNewPassWord = 0x7f04002e;
		public static final int btnLogOff = 0x7f04006e;
		public static final int btnModifyPassword = 0x7f04005d;
		public static final int btnRegister = 0x7f04007d;
		public static final int btn_login = 0x7f040040;
		public static final int cancel_btn = 0x7f0400dc;
		public static final int car_button = 0x7f040058;
		public static final int cb = 0x7f0400a7;
		public static final int cbAddAddressUsual = 0x7f040017;
		public static final int cbOrderState = 0x7f0400bf;
		public static final int clv = 0x7f040018;
		public static final int clvProducts = 0x7f040085;
		public static final int clvSign = 0x7f040093;
		public static final int cubein = 0x7f040002;
		public static final int cubeout = 0x7f040003;
		public static final int etAddAddressDetail = 0x7f040015;
		public static final int etAddAddressMobile = 0x7f040012;
		public static final int etAddAddressName = 0x7f040010;
		public static final int etCode = 0x7f040079;
		public static final int etForgetPassWordNewPassword = 0x7f04002d;
		public static final int etForgetPassWordPhone = 0x7f040029;
		public static final int etForgetPassWordTest = 0x7f04002a;
		public static final int etNewPassword = 0x7f04005c;
		public static final int etOldPassword = 0x7f04005b;
		public static final int etPostCode = 0x7f040016;
		public static final int etProductName = 0x7f0400e3;
		public static final int etRegisterPassWord = 0x7f04007c;
		public static final int etRegisterPhone = 0x7f040078;
		public static final int etRegisterUserName = 0x7f04007b;
		public static final int etSearch = 0x7f040080;
		public static final int etShopName = 0x7f0400e1;
		public static final int et_feed_back = 0x7f040028;
		public static final int et_password = 0x7f04003e;
		public static final int et_phone = 0x7f04003d;
		public static final int flShopDetail = 0x7f040084;
		public static final int fliphorizontal = 0x7f040005;
		public static final int flipvertical = 0x7f040004;
		public static final int gl_modify_avatar_bottom = 0x7f04009c;
		public static final int gl_modify_avatar_image = 0x7f04009b;
		public static final int gl_modify_avatar_rotate_right = 0x7f04009d;
		public static final int gvCategory = 0x7f040089;
		public static final int gvHomeRecommend = 0x7f04003a;
		public static final int head_arrowImageView = 0x7f04009f;
		public static final int head_contentLayout = 0x7f04009e;
		public static final int head_lastUpdatedTextView = 0x7f0400a2;
		public static final int head_progressBar = 0x7f0400a0;
		public static final int head_tipsTextView = 0x7f0400a1;
		public static final int illustrate = 0x7f04000e;
		public static final int imageView1 = 0x7f040043;
		public static final int item_member_order_goid_coin_num = 0x7f0400ba;
		public static final int item_member_order_productNum = 0x7f0400b8;
		public static final int item_member_order_productname = 0x7f0400b7;
		public static final int item_member_order_singleprice = 0x7f0400b9;
		public static final int item_message_date = 0x7f0400be;
		public static final int item_message_redcircle = 0x7f0400bb;
		public static final int item_message_text = 0x7f0400bd;
		public static final int item_shop_order_product_mainimage = 0x7f0400b6;
		public static final int ivAdd = 0x7f040074;
		public static final int ivBack = 0x7f040083;
		public static final int ivCall = 0x7f040087;
		public static final int ivDel = 0x7f0400d1;
		public static final int ivHeader = 0x7f04006b;
		public static final int ivHomePic = 0x7f0400a4;
		public static final int ivLeft = 0x7f04007e;
		public static final int ivMainImage = 0x7f04006f;
		public static final int ivOrderPic = 0x7f0400c0;
		public static final int ivProduct = 0x7f0400cf;
		public static final int ivReduce = 0x7f040072;
		public static final int ivSearch = 0x7f0400ee;
		public static final int ivShopLogo = 0x7f04008a;
		public static final int ivShopPortrait = 0x7f0400c9;
		public static final int iv_Setting = 0x7f0400ed;
		public static final int iv_left = 0x7f0400ea;
		public static final int jvpHome = 0x7f040033;
		public static final int layout_bottom = 0x7f040055;
		public static final int layout_webnav = 0x7f040088;
		public static final int llAlipay = 0x7f040067;
		public static final int llBottom = 0x7f04001b;
		public static final int llCar = 0x7f040024;
		public static final int llHomePic = 0x7f0400a3;
		public static final int llIndicator = 0x7f040034;
		public static final int llOrderInfo = 0x7f040097;
		public static final int llPayArrive = 0x7f040069;
		public static final int llPwSearchType = 0x7f0400e5;
		public static final int llSelect = 0x7f0400dd;
		public static final int llUesrInfo = 0x7f040094;
		public static final int llWxpay = 0x7f040068;
		public static final int load_more = 0x7f0400d6;
		public static final int lvCity = 0x7f04003c;
		public static final int lvCitys = 0x7f040026;
		public static final int lvPurchase = 0x7f040025;
		public static final int lvReceiverAddress = 0x7f040077;
		public static final int lvSearchWords = 0x7f040082;
		public static final int lv_member_order = 0x7f0400ac;
		public static final int main_button = 0x7f040056;
		public static final int me_button = 0x7f04005a;
		public static final int mlvPurchase = 0x7f0400c6;
		public static final int order_button = 0x7f040059;
		public static final int pop_layout = 0x7f0400d9;
		public static final int pull_to_refresh_progress = 0x7f0400d5;
		public static final int radioGroup = 0x7f04004e;
		public static final int radiobtn_bulletion = 0x7f040050;
		public static final int radiobtn_message = 0x7f04004f;
		public static final int rlAddress = 0x7f040013;
		public static final int rlAdvertise = 0x7f040032;
		public static final int rlBrand = 0x7f0400e2;
		public static final int rlCar = 0x7f040076;
		public static final int rlExchangePassword = 0x7f04002c;
		public static final int rlHeader = 0x7f04006a;
		public static final int rlLegalPersonMobile = 0x7f040090;
		public static final int rlOPenShop = 0x7f04004d;
		public static final int rlPrice = 0x7f0400e0;
		public static final int rlReceiverAddress = 0x7f040062;
		public static final int rl_about_us = 0x7f04004c;
		public static final int rl_account_balance = 0x7f040042;
		public static final int rl_address = 0x7f040047;
		public static final int rl_basedata = 0x7f040044;
		public static final int rl_button = 0x7f0400b2;
		public static final int rl_call = 0x7f040046;
		public static final int rl_feed_back = 0x7f040048;
		public static final int rl_helpful = 0x7f04004b;
		public static final int rl_order = 0x7f040045;
		public static final int rl_version_record = 0x7f040049;
		public static final int rotatedown = 0x7f04000a;
		public static final int rotateup = 0x7f040009;
		public static final int scrollView = 0x7f04002f;
		public static final int sign_up_button = 0x7f040057;
		public static final int stack = 0x7f040006;
		public static final int standard = 0x7f040000;
		public static final int tablet = 0x7f040001;
		public static final int take_photo_btn = 0x7f0400db;
		public static final int take_picture_btn = 0x7f0400da;
		public static final int textView1 = 0x7f040011;
		public static final int textView2 = 0x7f0400ae;
		public static final int title = 0x7f04000d;
		public static final int top = 0x7f04000f;
		public static final int tvAddress = 0x7f04008d;
		public static final int tvAssess = 0x7f0400cb;
		public static final int tvBaseInformationLoginName = 0x7f04006d;
		public static final int tvBaseInformationUserName = 0x7f04006c;
		public static final int tvBulletin = 0x7f040031;
		public static final int tvBulletinContent = 0x7f04001a;
		public static final int tvBulletinType = 0x7f040019;
		public static final int tvBuyAdd = 0x7f0400c5;
		public static final int tvBuyDel = 0x7f0400c3;
		public static final int tvBuyNum = 0x7f0400c4;
		public static final int tvBuyPrice = 0x7f040065;
		public static final int tvCancel = 0x7f0400df;
		public static final int tvCenter = 0x7f040086;
		public static final int tvCity = 0x7f04003b;
		public static final int tvClearOption = 0x7f0400e4;
		public static final int tvCoinDel = 0x7f040066;
		public static final int tvCoinNum = 0x7f040020;
		public static final int tvCoinShop = 0x7f040035;
		public static final int tvDelPrice = 0x7f04001d;
		public static final int tvDelShop = 0x7f040023;
		public static final int tvDistance = 0x7f0400ce;
		public static final int tvForgetPassWordSendTest = 0x7f04002b;
		public static final int tvGoldSale = 0x7f0400d2;
		public static final int tvGoldSalePrice = 0x7f040099;
		public static final int tvHotProduct = 0x7f040039;
		public static final int tvIsReaded = 0x7f040053;
		public static final int tvItemCity = 0x7f0400a5;
		public static final int tvLegalPersonMobile = 0x7f040091;
		public static final int tvLinkParams = 0x7f0400bc;
		public static final int tvLocation = 0x7f04008c;
		public static final int tvMessageContent = 0x7f040054;
		public static final int tvMessageTitle = 0x7f040052;
		public static final int tvMobilePhone = 0x7f040064;
		public static final int tvNewMberPrice = 0x7f040038;
		public static final int tvNum = 0x7f040073;
		public static final int tvOne = 0x7f04005e;
		public static final int tvOpenShop = 0x7f040061;
		public static final int tvOrderDate = 0x7f0400af;
		public static final int tvOrderId = 0x7f0400aa;
		public static final int tvOrderItemOne = 0x7f0400b4;
		public static final int tvOrderItemThree = 0x7f0400b5;
		public static final int tvOrderItemTwo = 0x7f0400b3;
		public static final int tvOrderName = 0x7f0400c1;
		public static final int tvOrderPrice = 0x7f0400c2;
		public static final int tvPayType = 0x7f0400b1;
		public static final int tvProductName = 0x7f040070;
		public static final int tvProductNum = 0x7f0400cc;
		public static final int tvProductPrice = 0x7f0400d0;
		public static final int tvProductProfile = 0x7f040075;
		public static final int tvPwProduct = 0x7f0400e6;
		public static final int tvPwShop = 0x7f0400e7;
		public static final int tvRealPrice = 0x7f040021;
		public static final int tvReceiverAddress = 0x7f040014;
		public static final int tvReceiverName = 0x7f040063;
		public static final int tvReceiverPhone = 0x7f0400a6;
		public static final int tvRestaurant = 0x7f040037;
		public static final int tvReturn = 0x7f0400d8;
		public static final int tvSearch = 0x7f040081;
		public static final int tvSearchType = 0x7f04007f;
		public static final int tvSearchWord = 0x7f0400c7;
		public static final int tvSendCode = 0x7f04007a;
		public static final int tvSettlement = 0x7f040022;
		public static final int tvShopCategory = 0x7f0400c8;
		public static final int tvShopList = 0x7f040027;
		public static final int tvShopName = 0x7f04008b;
		public static final int tvShopNameClick = 0x7f0400ab;
		public static final int tvShophours = 0x7f04008e;
		public static final int tvShow = 0x7f0400d7;
		public static final int tvSignDate = 0x7f0400d4;
		public static final int tvSignUp = 0x7f040092;
		public static final int tvSinglePrice = 0x7f040071;
		public static final int tvState = 0x7f0400ca;
		public static final int tvStockNum = 0x7f0400d3;
		public static final int tvSuperMarket = 0x7f040036;
		public static final int tvSure = 0x7f0400de;
		public static final int tvSureOrder = 0x7f04009a;
		public static final int tvThree = 0x7f040060;
		public static final int tvTotalAmount = 0x7f04001f;
		public static final int tvTotalNum = 0x7f04001c;
		public static final int tvTotalPrice = 0x7f040098;
		public static final int tvTraficPrice = 0x7f04001e;
		public static final int tvTriggerPrice = 0x7f04008f;
		public static final int tvTwo = 0x7f04005f;
		public static final int tvUserName = 0x7f040095;
		public static final int tvUserTel = 0x7f040096;
		public static final int tvVersionNumber = 0x7f04004a;
		public static final int tv_Center = 0x7f0400eb;
		public static final int tv_Right = 0x7f0400ec;
		public static final int tv_forget_password = 0x7f04003f;
		public static final int tv_member_order_dealnum = 0x7f0400b0;
		public static final int tv_member_order_payedamount = 0x7f0400ad;
		public static final int tv_register = 0x7f040041;
		public static final int tvtriggerPrice = 0x7f0400cd;
		public static final int umeng_common_icon_view = 0x7f0400ef;
		public static final int umeng_common_notification = 0x7f0400f3;
		public static final int umeng_common_notification_controller = 0x7f0400f0;
		public static final int umeng_common_progress_bar = 0x7f0400f6;
		public static final int umeng_common_progress_text = 0x7f0400f5;
		public static final int umeng_common_rich_notification_cancel = 0x7f0400f2;
		public static final int umeng_common_rich_notification_continue = 0x7f0400f1;
		public static final int umeng_common_title = 0x7f0400f4;
		public static final int umeng_update_content = 0x7f0400fa;
		public static final int umeng_update_frame = 0x7f0400f7;
		public static final int umeng_update_id_cancel = 0x7f0400fd;
		public static final int umeng_update_id_check = 0x7f0400fb;
		public static final int umeng_update_id_close = 0x7f0400f9;
		public static final int umeng_update_id_ignore = 0x7f0400fe;
		public static final int umeng_update_id_ok = 0x7f0400fc;
		public static final int umeng_update_wifi_indicator = 0x7f0400f8;
		public static final int vSearch = 0x7f040030;
		public static final int viewpager = 0x7f040051;
		public static final int welcome = 0x7f0400e8;
		public static final int zoomin = 0x7f040007;
		public static final int zoomout = 0x7f040008;
	}

	public static final class layout {
		public static final int actionbar_base = 0x7f030000;
		public static final int activity_about_us = 0x7f030001;
		public static final int activity_add_address = 0x7f030002;
		public static final int activity_base_call = 0x7f030003;
		public static final int activity_bulletin_detail = 0x7f030004;
		public static final int activity_car_maintabs = 0x7f030005;
		public static final int activity_city_select = 0x7f030006;
		public static final int activity_coin_shop = 0x7f030007;
		public static final int activity_feed_back = 0x7f030008;
		public static final int activity_forget_password = 0x7f030009;
		public static final int activity_helpful = 0x7f03000a;
		public static final int activity_home_maintabs = 0x7f03000b;
		public static final int activity_list_city = 0x7f03000c;
		public static final int activity_login = 0x7f03000d;
		public static final int activity_me_maintabs = 0x7f03000e;
		public static final int activity_message = 0x7f03000f;
		public static final int activity_message_detail = 0x7f030010;
		public static final int activity_mian = 0x7f030011;
		public static final int activity_modify_password = 0x7f030012;
		public static final int activity_my_order = 0x7f030013;
		public static final int activity_new_member_price = 0x7f030014;
		public static final int activity_open_shop = 0x7f030015;
		public static final int activity_order_base = 0x7f030016;
		public static final int activity_order_maintabs = 0x7f030017;
		public static final int activity_pay_mode = 0x7f030018;
		public static final int activity_person_information = 0x7f030019;
		public static final int activity_product_detail = 0x7f03001a;
		public static final int activity_product_out = 0x7f03001b;
		public static final int activity_receiver_address = 0x7f03001c;
		public static final int activity_register = 0x7f03001d;
		public static final int activity_search = 0x7f03001e;
		public static final int activity_search_product = 0x7f03001f;
		public static final int activity_search_shop_product = 0x7f030020;
		public static final int activity_search_shops = 0x7f030021;
		public static final int activity_shop_detail = 0x7f030022;
		public static final int activity_shop_information = 0x7f030023;
		public static final int activity_shop_products = 0x7f030024;
		public static final int activity_shops = 0x7f030025;
		public static final int activity_sign_up_maintabs = 0x7f030026;
		public static final int activity_sure_order = 0x7f030027;
		public static final int gl_modify_avatar = 0x7f030028;
		public static final int head = 0x7f030029;
		public static final int item_home_recommend = 0x7f03002a;
		public static final int item_list_city = 0x7f03002b;
		public static final int item_list_city2 = 0x7f03002c;
		public static final int item_member_address_activity = 0x7f03002d;
		public static final int item_member_order_activity = 0x7f03002e;
		public static final int item_member_order_product_detail = 0x7f03002f;
		public static final int item_message_activity = 0x7f030030;
		public static final int item_purchase_detail = 0x7f030031;
		public static final int item_purchase_list = 0x7f030032;
		public static final int item_search_word = 0x7f030033;
		public static final int item_shop_category = 0x7f030034;
		public static final int item_shop_home_activity = 0x7f030035;
		public static final int item_shop_product = 0x7f030036;
		public static final int item_sign_activity = 0x7f030037;
		public static final int listfooter_more = 0x7f030038;
		public static final int pay_success_layout = 0x7f030039;
		public static final int pop_picture_dialog = 0x7f03003a;
		public static final int popwidow_coin_shop_select_layout = 0x7f03003b;
		public static final int popwidow_search_type_layout = 0x7f03003c;
		public static final int splash_layout = 0x7f03003d;
		public static final int tb_munion_aditem = 0x7f03003e;
		public static final int top_bar = 0x7f03003f;
		public static final int top_search_bar = 0x7f030040;
		public static final int umeng_common_download_notification = 0x7f030041;
		public static final int umeng_update_dialog = 0x7f030042;
	}

	public static final class menu {
		public static final int main = 0x7f0a0000;
	}

	public static final class string {
		public static final int Error_0 = 0x7f070000;
		public static final int Error_404 = 0x7f07000f;
		public static final int UMAppUpdate = 0x7f070048;
		public static final int UMBreak_Network = 0x7f070040;
		public static final int UMDialog_InstallAPK = 0x7f07004c;
		public static final int UMGprsCondition = 0x7f070046;
		public static final int UMIgnore = 0x7f07004a;
		public static final int UMNewVersion = 0x7f070042;
		public static final int UMNotNow = 0x7f070049;
		public static final int UMTargetSize = 0x7f070045;
		public static final int UMToast_IsUpdating = 0x7f07004b;
		public static final int UMUpdateCheck = 0x7f07004d;
		public static final int UMUpdateContent = 0x7f070043;
		public static final int UMUpdateNow = 0x7f070047;
		public static final int UMUpdateSize = 0x7f070044;
		public static final int UMUpdateTitle = 0x7f070041;
		public static final int action_settings = 0x7f070016;
		public static final int app_name = 0x7f070015;
		public static final int errcode_cancel = 0x7f070012;
		public static final int errcode_deny = 0x7f070013;
		public static final int errcode_success = 0x7f070011;
		public static final int errcode_unknown = 0x7f070014;
		public static final int error_1 = 0x7f070001;
		public static final int error_11 = 0x7f07000a;
		public static final int error_12 = 0x7f07000b;
		public static final int error_13 = 0x7f07000c;
		public static final int error_2 = 0x7f070002;
		public static final int error_3 = 0x7f070003;
		public static final int error_4 = 0x7f070004;
		public static final int error_5 = 0x7f070005;
		public static final int error_6 = 0x7f070006;
		public static final int error_7 = 0x7f070007;
		public static final int error_8 = 0x7f070008;
		public static final int error_9 = 0x7f070009;
		public static final int error_99 = 0x7f07000d;
		public static final int hello_world = 0x7f070017;
		public static final int imageHandlerError = 0x7f070010;
		public static final int netError = 0x7f07000e;
		public static final int order_id = 0x7f07002f;
		public static final int p2refresh_doing_end_refresh = 0x7f070023;
		public static final int p2refresh_doing_head_refresh = 0x7f070022;
		public static final int p2refresh_end_click_load_more = 0x7f07001f;
		public static final int p2refresh_end_load_more = 0x7f07001c;
		public static final int p2refresh_end_load_no_more = 0x7f07001d;
		public static final int p2refresh_head_load_more = 0x7f07001b;
		public static final int p2refresh_pull_to_refresh = 0x7f070021;
		public static final int p2refresh_refresh_lasttime = 0x7f070024;
		public static final int p2refresh_release_refresh = 0x7f070020;
		public static final int pinglun_end_load_no_more = 0x7f07001e;
		public static final int produc_stock_num = 0x7f07002b;
		public static final int product_brand = 0x7f070028;
		public static final int product_gold = 0x7f07002a;
		public static final int product_num = 0x7f070029;
		public static final int purchase_num = 0x7f07002c;
		public static final int purchase_pricedel = 0x7f07002d;
		public static final int purchase_traficprice = 0x7f07002e;
		public static final int supplier_attitude = 0x7f070025;
		public static final int supplier_condition = 0x7f070027;
		public static final int supplier_speed = 0x7f070026;
		public static final int tb_munion_tip_download_prefix = 0x7f070030;
		public static final int tips = 0x7f070018;
		public static final int tips_download = 0x7f070019;
		public static final int tips_later = 0x7f07001a;
		public static final int umeng_common_action_cancel = 0x7f070035;
		public static final int umeng_common_action_continue = 0x7f070034;
		public static final int umeng_common_action_info_exist = 0x7f070031;
		public static final int umeng_common_action_pause = 0x7f070033;
		public static final int umeng_common_download_failed = 0x7f07003b;
		public static final int umeng_common_download_finish = 0x7f07003c;
		public static final int umeng_common_download_notification_prefix = 0x7f070036;
		public static final int umeng_common_icon = 0x7f07003f;
		public static final int umeng_common_info_interrupt = 0x7f070032;
		public static final int umeng_common_network_break_alert = 0x7f07003a;
		public static final int umeng_common_patch_finish = 0x7f07003d;
		public static final int umeng_common_pause_notification_prefix = 0x7f070037;
		public static final int umeng_common_silent_download_finish = 0x7f07003e;
		public static final int umeng_common_start_download_notification = 0x7f070038;
		public static final int umeng_common_start_patch_notification = 0x7f070039;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f090000;
		public static final int AppTheme = 0x7f090001;
		public static final int tab_rb_style = 0x7f090002;
		public static final int tab_rb_style2 = 0x7f090003;
	}

	public static final class styleable {
		/**
		 * Attributes that can be used with a {@link JazzyViewPager}.
		 * 
		 * @see #JazzyViewPager_fadeEnabled
		 * @see #JazzyViewPager_outlineColor
		 * @see #JazzyViewPager_outlineEnabled
		 * @see #JazzyViewPager_style
		 */
		public static final int[] JazzyViewPager = { 0x7f010000, 0x7f010001,
				0x7f010002, 0x7f010003 };
		/**
		 * Attributes that can be used with a ViewPagerIndicator.
		 * 
		 * @see #ViewPagerIndicator_vpiCirclePageIndicatorStyle
		 */
		public static final int[] ViewPagerIndicator = { 0x7f010004 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.bc.hytx.R.attr#outlineColor} attribute's value can be
		 * found in the {@link #JazzyViewPager} array.
		 */
		public static final int JazzyViewPager_outlineColor = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.bc.hytx.R.attr#outlineEnabled} attribute's value can be
		 * found in the {@link #JazzyViewPager} array.
		 */
		public static final int JazzyViewPager_outlineEnabled = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.bc.hytx.R.attr#fadeEnabled} attribute's value can be found
		 * in the {@link #JazzyViewPager} array.
		 */
		public static final int JazzyViewPager_fadeEnabled = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.bc.hytx.R.attr#style} attribute's value can be found in
		 * the {@link #JazzyViewPager} array.
		 */
		public static final int JazzyViewPager_style = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.bc.hytx.R.attr#vpiCirclePageIndicatorStyle} attribute's
		 * value can be found in the {@link #ViewPagerIndicator} array.
		 */
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
	}
}
