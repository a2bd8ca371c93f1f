package com.ralvilor.ecargo;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int slide_in_right = 2130772012;

    public static int slide_out_right = 2130772013;
  }

  public static final class color {
    private color() {}

    public static int black = 2131034145;

    public static int blue_500 = 2131034146;

    public static int colorAccent = 2131034165;

    public static int colorActive = 2131034166;

    public static int colorDanger = 2131034167;

    public static int colorGray = 2131034168;

    public static int colorPrimary = 2131034169;

    public static int colorPrimaryDark = 2131034170;

    public static int colorSuccess = 2131034171;

    public static int colorWarning = 2131034172;

    public static int dark_grey = 2131034184;

    public static int green_500 = 2131034231;

    public static int green_700 = 2131034232;

    public static int green_success = 2131034233;

    public static int grey_500 = 2131034234;

    public static int grey_background = 2131034235;

    public static int grey_text = 2131034236;

    public static int ic_launcher_background = 2131034239;

    public static int orange_500 = 2131034893;

    public static int purple_200 = 2131034902;

    public static int purple_500 = 2131034903;

    public static int purple_700 = 2131034904;

    public static int red_error = 2131034905;

    public static int teal_200 = 2131034918;

    public static int teal_700 = 2131034919;

    public static int white = 2131034922;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_admin_reply = 2131165313;

    public static int bg_badge_circle = 2131165314;

    public static int bg_badge_container = 2131165315;

    public static int bg_badge_driver = 2131165316;

    public static int bg_badge_gudang = 2131165317;

    public static int bg_border_input_green = 2131165318;

    public static int bg_border_left_green = 2131165319;

    public static int bg_border_left_grey = 2131165320;

    public static int bg_bubble_gemini_soft = 2131165321;

    public static int bg_button_green = 2131165322;

    public static int bg_chat_admin = 2131165323;

    public static int bg_chat_client = 2131165324;

    public static int bg_chip_action = 2131165325;

    public static int bg_circle_light_green = 2131165326;

    public static int bg_circle_red_contras = 2131165327;

    public static int bg_circle_transparent = 2131165328;

    public static int bg_date_pill = 2131165329;

    public static int bg_edittext_rounded = 2131165330;

    public static int bg_flag_outline = 2131165331;

    public static int bg_gradient_wallet = 2131165332;

    public static int bg_green_button_rounded = 2131165333;

    public static int bg_logo_outline = 2131165334;

    public static int bg_menu_glossy = 2131165335;

    public static int bg_menu_item_frame = 2131165336;

    public static int bg_rounded_border = 2131165337;

    public static int bg_rounded_border_dashed = 2131165338;

    public static int bg_rounded_border_gray = 2131165339;

    public static int bg_rounded_border_white = 2131165340;

    public static int bg_rounded_countdown = 2131165341;

    public static int bg_rounded_left_white = 2131165342;

    public static int bg_rounded_right_green = 2131165343;

    public static int bg_rounded_top_white = 2131165344;

    public static int bg_rounded_white = 2131165345;

    public static int bg_rounded_white_transparent = 2131165346;

    public static int bg_search_field_custom = 2131165347;

    public static int bg_spinner_white_outline = 2131165348;

    public static int bg_square_rounded_light = 2131165349;

    public static int bg_status_badge = 2131165350;

    public static int bg_status_badge_pending = 2131165351;

    public static int bg_status_glass_green = 2131165352;

    public static int bg_user_reply = 2131165353;

    public static int bg_wallet_action_button = 2131165354;

    public static int bg_whatsapp_glossy = 2131165355;

    public static int c_history = 2131165364;

    public static int custom_progress_green = 2131165384;

    public static int dot_timeline_green = 2131165390;

    public static int dot_timeline_grey = 2131165391;

    public static int ic_ai_sparkle = 2131165394;

    public static int ic_arrow_back = 2131165395;

    public static int ic_arrow_down = 2131165397;

    public static int ic_arrow_drop_down_black = 2131165398;

    public static int ic_arrow_right = 2131165399;

    public static int ic_arrow_up_white = 2131165400;

    public static int ic_assistant = 2131165401;

    public static int ic_banner_bawah = 2131165402;

    public static int ic_banner_iklan = 2131165403;

    public static int ic_camera_placeholder = 2131165410;

    public static int ic_check_double = 2131165411;

    public static int ic_check_single = 2131165412;

    public static int ic_copy_content = 2131165415;

    public static int ic_file_invoice = 2131165416;

    public static int ic_flag_hk = 2131165417;

    public static int ic_flag_kr = 2131165418;

    public static int ic_flag_my = 2131165419;

    public static int ic_flag_us = 2131165420;

    public static int ic_google_logo = 2131165421;

    public static int ic_history = 2131165422;

    public static int ic_home_white = 2131165423;

    public static int ic_inbox_mail = 2131165424;

    public static int ic_launcher_background = 2131165426;

    public static int ic_launcher_foreground = 2131165427;

    public static int ic_location_mini = 2131165428;

    public static int ic_logo_login = 2131165429;

    public static int ic_logo_ysl = 2131165430;

    public static int ic_media_google = 2131165434;

    public static int ic_media_tiktok = 2131165435;

    public static int ic_media_whatsapp = 2131165436;

    public static int ic_menu_bank = 2131165437;

    public static int ic_menu_calculator = 2131165438;

    public static int ic_menu_camera = 2131165439;

    public static int ic_menu_compass = 2131165440;

    public static int ic_menu_cs = 2131165441;

    public static int ic_menu_edit_profil = 2131165442;

    public static int ic_menu_info = 2131165443;

    public static int ic_menu_location = 2131165444;

    public static int ic_menu_my_akun = 2131165445;

    public static int ic_menu_nama = 2131165446;

    public static int ic_menu_order = 2131165447;

    public static int ic_menu_pickup = 2131165448;

    public static int ic_menu_pin = 2131165449;

    public static int ic_menu_referral = 2131165450;

    public static int ic_menu_route = 2131165451;

    public static int ic_menu_rumah = 2131165452;

    public static int ic_menu_setting = 2131165453;

    public static int ic_menu_share = 2131165454;

    public static int ic_menu_sortir = 2131165455;

    public static int ic_menu_sprint = 2131165456;

    public static int ic_menu_tax = 2131165457;

    public static int ic_menu_testimoni = 2131165458;

    public static int ic_menu_tumbinal = 2131165459;

    public static int ic_menu_vessel = 2131165460;

    public static int ic_notification_bell = 2131165465;

    public static int ic_person_outline = 2131165469;

    public static int ic_pin_outline = 2131165470;

    public static int ic_plus_circle = 2131165471;

    public static int ic_print = 2131165472;

    public static int ic_promo_korea = 2131165473;

    public static int ic_proof_box = 2131165474;

    public static int ic_proof_deposit = 2131165475;

    public static int ic_proof_passport = 2131165476;

    public static int ic_proof_payment = 2131165477;

    public static int ic_proof_pickup = 2131165478;

    public static int ic_proof_pod = 2131165479;

    public static int ic_search = 2131165480;

    public static int ic_search_white = 2131165482;

    public static int ic_send_admin = 2131165483;

    public static int ic_send_blue = 2131165484;

    public static int ic_tombol_back = 2131165485;

    public static int ic_university_placeholder = 2131165486;

    public static int ic_whatsapp = 2131165487;

    public static int ic_widraw_dompet = 2131165488;

    public static int ic_ysl_banner = 2131165489;

    public static int item_cargo_driver = 2131165490;

    public static int item_testimoni = 2131165491;

    public static int line_dotted_vertical = 2131165492;

    public static int rounded_background = 2131165567;

    public static int rounded_background_green = 2131165568;

    public static int rounded_background_grey = 2131165569;

    public static int rounded_edittext_bg = 2131165570;

    public static int rounded_input_bg = 2131165571;

    public static int shape_dot_solid = 2131165572;

    public static int shape_timeline_dot = 2131165573;
  }

  public static final class id {
    private id() {}

    public static int acKabupaten = 2131230734;

    public static int action_search = 2131230788;

    public static int actvNegaraAsal = 2131230792;

    public static int actvPenerimaDesa = 2131230793;

    public static int actvPenerimaKabupaten = 2131230794;

    public static int actvPenerimaKecamatan = 2131230795;

    public static int actvPenerimaProvinsi = 2131230796;

    public static int ad_app_icon = 2131230797;

    public static int ad_body = 2131230798;

    public static int ad_call_to_action = 2131230799;

    public static int ad_headline = 2131230800;

    public static int ad_media = 2131230801;

    public static int appBarLayout = 2131230816;

    public static int bgHeader = 2131230829;

    public static int btnAccept = 2131230841;

    public static int btnActionPrimary = 2131230842;

    public static int btnActionSecondary = 2131230843;

    public static int btnAddBank = 2131230844;

    public static int btnAiAssistant = 2131230845;

    public static int btnBack = 2131230846;

    public static int btnCancel = 2131230847;

    public static int btnCancelDraft = 2131230848;

    public static int btnChangePassword = 2131230849;

    public static int btnCheckTarif = 2131230850;

    public static int btnCheckVoucher = 2131230851;

    public static int btnChipInfo = 2131230852;

    public static int btnChipPajak = 2131230853;

    public static int btnChipStatus = 2131230854;

    public static int btnChipTarif = 2131230855;

    public static int btnCloseTracking = 2131230856;

    public static int btnConfirmWA = 2131230857;

    public static int btnCopyGemini = 2131230858;

    public static int btnCopyLink = 2131230859;

    public static int btnCopyRek = 2131230860;

    public static int btnCreateNew = 2131230861;

    public static int btnDeleteBank = 2131230862;

    public static int btnDialogCancel = 2131230863;

    public static int btnDialogUpload = 2131230864;

    public static int btnDynamicAction = 2131230865;

    public static int btnEditProfile = 2131230866;

    public static int btnGetLocation = 2131230867;

    public static int btnGoogleLogin = 2131230868;

    public static int btnHitungPajak = 2131230869;

    public static int btnHomeTrack = 2131230870;

    public static int btnInbox = 2131230871;

    public static int btnInvoiceFooter = 2131230872;

    public static int btnKlaim = 2131230873;

    public static int btnKonfirmPickup = 2131230874;

    public static int btnLihatSemuaOrder = 2131230875;

    public static int btnLogin = 2131230876;

    public static int btnLogout = 2131230877;

    public static int btnManageBank = 2131230878;

    public static int btnMaps = 2131230879;

    public static int btnOpenCam = 2131230880;

    public static int btnPayNow = 2131230881;

    public static int btnPowerLogout = 2131230882;

    public static int btnProcessCargo = 2131230883;

    public static int btnProcessPickup = 2131230884;

    public static int btnReferral = 2131230885;

    public static int btnRegister = 2131230886;

    public static int btnReject = 2131230887;

    public static int btnRequestLocation = 2131230888;

    public static int btnRiwayat = 2131230889;

    public static int btnSaveBank = 2131230890;

    public static int btnSavePassword = 2131230891;

    public static int btnSaveProfile = 2131230892;

    public static int btnSearch = 2131230893;

    public static int btnSelectProof = 2131230894;

    public static int btnSend = 2131230895;

    public static int btnSendAi = 2131230896;

    public static int btnSendReply = 2131230897;

    public static int btnShareMore = 2131230898;

    public static int btnShareWa = 2131230899;

    public static int btnSocialFacebook = 2131230900;

    public static int btnSocialTiktok = 2131230901;

    public static int btnSocialWebsite = 2131230902;

    public static int btnSubmit = 2131230903;

    public static int btnSubmitAduan = 2131230904;

    public static int btnSubmitClaim = 2131230905;

    public static int btnSubmitOrder = 2131230906;

    public static int btnSubmitPickup = 2131230907;

    public static int btnSubmitPod = 2131230908;

    public static int btnSubmitTestimoni = 2131230909;

    public static int btnSubmitTopUp = 2131230910;

    public static int btnSubmitUpload = 2131230911;

    public static int btnSubmitWithdraw = 2131230912;

    public static int btnTagihan = 2131230913;

    public static int btnTarikDana = 2131230914;

    public static int btnTimelineAction = 2131230915;

    public static int btnToggle = 2131230916;

    public static int btnTopUp = 2131230917;

    public static int btnUpload = 2131230918;

    public static int btnUploadProof = 2131230919;

    public static int btnUseCode = 2131230920;

    public static int btnViewMap = 2131230921;

    public static int btnWa = 2131230922;

    public static int btn_close = 2131230923;

    public static int btn_filter_location = 2131230924;

    public static int btn_proof_box = 2131230925;

    public static int btn_proof_deposit = 2131230926;

    public static int btn_proof_passport = 2131230927;

    public static int btn_proof_payment = 2131230928;

    public static int btn_proof_pickup = 2131230929;

    public static int btn_proof_pod = 2131230930;

    public static int btn_toggle_social = 2131230931;

    public static int bubbleLayout = 2131230932;

    public static int cardAiAssistant = 2131230937;

    public static int cardHeader = 2131230938;

    public static int cardIcon = 2131230939;

    public static int cardInputFormContainer = 2131230940;

    public static int cardLoginForm = 2131230941;

    public static int cardMenuArsip = 2131230942;

    public static int cardMenuComplain = 2131230943;

    public static int cardMenuDriver = 2131230944;

    public static int cardMenuKiriman = 2131230945;

    public static int cardMenuOrder = 2131230946;

    public static int cardMenuPayment = 2131230947;

    public static int cardMenuPickup = 2131230948;

    public static int cardMenuSprinter = 2131230949;

    public static int cardMenuTugasAktif = 2131230950;

    public static int cardMessage = 2131230951;

    public static int cardNativeAdContainer = 2131230952;

    public static int cardSelectBank = 2131230953;

    public static int cardTrackingResult = 2131230954;

    public static int card_settings_container = 2131230955;

    public static int card_social_container = 2131230956;

    public static int cbRememberMe = 2131230958;

    public static int cbUseProfile = 2131230959;

    public static int cbUseProfileReceiver = 2131230960;

    public static int cbUseProfileSender = 2131230961;

    public static int containerBubble = 2131230984;

    public static int containerChat = 2131230985;

    public static int containerItem = 2131230986;

    public static int divider = 2131231020;

    public static int etAccountHolder = 2131231043;

    public static int etAccountNumber = 2131231044;

    public static int etAddressOrigin = 2131231045;

    public static int etAduanMessage = 2131231046;

    public static int etAduanPhone = 2131231047;

    public static int etAduanSubject = 2131231048;

    public static int etAlamatPengirim = 2131231049;

    public static int etAmount = 2131231050;

    public static int etBankName = 2131231051;

    public static int etBoxJumlah = 2131231052;

    public static int etClientAlamat = 2131231053;

    public static int etClientNama = 2131231054;

    public static int etClientPhone = 2131231055;

    public static int etConfirmPassword = 2131231056;

    public static int etDesa = 2131231057;

    public static int etDetailAlamat = 2131231058;

    public static int etEmail = 2131231059;

    public static int etFob = 2131231060;

    public static int etHeight = 2131231061;

    public static int etHomeResi = 2131231062;

    public static int etKabupaten = 2131231063;

    public static int etKecamatan = 2131231064;

    public static int etKodepos = 2131231065;

    public static int etLength = 2131231066;

    public static int etMessage = 2131231067;

    public static int etMessageAi = 2131231068;

    public static int etNamaPengirim = 2131231069;

    public static int etName = 2131231070;

    public static int etNewPassword = 2131231071;

    public static int etNomorPassport = 2131231072;

    public static int etOldPassword = 2131231073;

    public static int etOrderCode = 2131231074;

    public static int etOrderId = 2131231075;

    public static int etOrderNumber = 2131231076;

    public static int etPassword = 2131231077;

    public static int etPenerimaAlamatDetail = 2131231078;

    public static int etPenerimaKodepos = 2131231079;

    public static int etPenerimaKtp = 2131231080;

    public static int etPenerimaNama = 2131231081;

    public static int etPenerimaPhone = 2131231082;

    public static int etPhone = 2131231083;

    public static int etPhonePengirim = 2131231084;

    public static int etPickupManifest = 2131231085;

    public static int etProvinsi = 2131231086;

    public static int etReplyMessage = 2131231087;

    public static int etResiOrder = 2131231088;

    public static int etSearchInput = 2131231089;

    public static int etSearchResi = 2131231090;

    public static int etUlasan = 2131231091;

    public static int etVoucherCode = 2131231092;

    public static int etWidth = 2131231093;

    public static int etWithdrawAmount = 2131231094;

    public static int fabAddAduan = 2131231098;

    public static int fabAiAssistant = 2131231099;

    public static int flagContainer = 2131231111;

    public static int fragment_container_notification = 2131231115;

    public static int gridMenuContainer = 2131231125;

    public static int headerAdmin = 2131231129;

    public static int headerContainer = 2131231130;

    public static int headerSprinter = 2131231131;

    public static int ic_menu_setting = 2131231140;

    public static int imgFlag = 2131231148;

    public static int imgIcon = 2131231149;

    public static int imgLogo = 2131231150;

    public static int imgPreview = 2131231151;

    public static int imgProofPreview = 2131231152;

    public static int imgToggleArrow = 2131231153;

    public static int img_arrow_indicator = 2131231154;

    public static int img_arrow_social = 2131231155;

    public static int itemNama = 2131231164;

    public static int itemRating = 2131231165;

    public static int itemTanggal = 2131231166;

    public static int itemUlasan = 2131231167;

    public static int ivArrow = 2131231169;

    public static int ivBannerImage = 2131231170;

    public static int ivDot = 2131231171;

    public static int ivIconVessel = 2131231172;

    public static int ivInvoiceIcon = 2131231173;

    public static int ivLogoHeader = 2131231174;

    public static int ivPassportPreview = 2131231175;

    public static int ivProofPreview = 2131231176;

    public static int ivProofThumb = 2131231177;

    public static int iv_proof_thumbnail = 2131231178;

    public static int layoutAction = 2131231183;

    public static int layoutAdminActions = 2131231184;

    public static int layoutContent = 2131231185;

    public static int layoutCustomDim = 2131231186;

    public static int layoutDateInfo = 2131231187;

    public static int layoutDetails = 2131231188;

    public static int layoutEmptyState = 2131231189;

    public static int layoutHeader = 2131231190;

    public static int layoutInboxContainer = 2131231191;

    public static int layoutInfoBody = 2131231192;

    public static int layoutInput = 2131231193;

    public static int layoutInputForm = 2131231194;

    public static int layoutInputReply = 2131231195;

    public static int layoutKabupaten = 2131231196;

    public static int layoutPackage = 2131231197;

    public static int layoutRepliesContainer = 2131231198;

    public static int layoutResult = 2131231199;

    public static int layoutResultPajak = 2131231200;

    public static int layoutStepInput = 2131231201;

    public static int layoutStepUpload = 2131231202;

    public static int layoutSuggestions = 2131231203;

    public static int layoutTime = 2131231204;

    public static int layoutToggleHeader = 2131231205;

    public static int layoutTypingStatus = 2131231206;

    public static int layout_action_buttons = 2131231207;

    public static int layout_settings_items = 2131231208;

    public static int layout_social_items = 2131231209;

    public static int layout_task_completed = 2131231210;

    public static int llUploadPassport = 2131231220;

    public static int loadingIndicator = 2131231221;

    public static int loadingIndicatorAi = 2131231222;

    public static int loading_message = 2131231223;

    public static int loading_progress = 2131231224;

    public static int mapPlaceholder = 2131231226;

    public static int menuAduan = 2131231254;

    public static int menuCekPajak = 2131231255;

    public static int menuCekTarif = 2131231256;

    public static int menuOrder = 2131231257;

    public static int menuPelayanan = 2131231258;

    public static int menuPickup = 2131231259;

    public static int menuProfile = 2131231260;

    public static int menuTestimoni = 2131231261;

    public static int nativeAdView = 2131231296;

    public static int notificationContainer = 2131231312;

    public static int notificationOverlayContainer = 2131231313;

    public static int photo_view = 2131231351;

    public static int progressBar = 2131231357;

    public static int progress_message_text = 2131231360;

    public static int ratingBar = 2131231362;

    public static int rootChatLayout = 2131231371;

    public static int rvAdminFeed = 2131231374;

    public static int rvAduanList = 2131231375;

    public static int rvBankList = 2131231376;

    public static int rvChat = 2131231377;

    public static int rvChatAi = 2131231378;

    public static int rvDownlines = 2131231379;

    public static int rvFleetList = 2131231380;

    public static int rvHistory = 2131231381;

    public static int rvHistoryNested = 2131231382;

    public static int rvHomeTimeline = 2131231383;

    public static int rvInbox = 2131231384;

    public static int rvInvoices = 2131231385;

    public static int rvNotifications = 2131231386;

    public static int rvOpsList = 2131231387;

    public static int rvOrderList = 2131231388;

    public static int rvRecentOrders = 2131231389;

    public static int rvSailingList = 2131231390;

    public static int rvSprinterTasks = 2131231391;

    public static int rvTestimoniList = 2131231392;

    public static int rvTimeline = 2131231393;

    public static int rvTrackingHistory = 2131231394;

    public static int rvUpdateHistory = 2131231395;

    public static int scrollChat = 2131231402;

    public static int searchContainer = 2131231407;

    public static int spBoxSize = 2131231436;

    public static int spBoxUkuran = 2131231437;

    public static int spDestType = 2131231438;

    public static int spItemType = 2131231439;

    public static int spNegaraAsal = 2131231440;

    public static int spOrigin = 2131231441;

    public static int spinnerSprinter = 2131231444;

    public static int spinnerStatus = 2131231445;

    public static int statusIndicator = 2131231462;

    public static int swipeRefresh = 2131231468;

    public static int swipeRefreshAdmin = 2131231469;

    public static int swipeRefreshFleet = 2131231470;

    public static int swipeRefreshOps = 2131231471;

    public static int tabActive = 2131231472;

    public static int tabContainer = 2131231473;

    public static int tabHistory = 2131231474;

    public static int tabLayoutFleet = 2131231475;

    public static int textView = 2131231497;

    public static int tilDesa = 2131231507;

    public static int tilKabupaten = 2131231508;

    public static int tilKecamatan = 2131231509;

    public static int tilPassword = 2131231510;

    public static int tilProvinsi = 2131231511;

    public static int toolbar = 2131231517;

    public static int toolbarAssistant = 2131231518;

    public static int toolbarDetail = 2131231519;

    public static int toolbarHistory = 2131231520;

    public static int toolbarTestimoni = 2131231521;

    public static int tvAccountHolder = 2131231533;

    public static int tvAccountNumber = 2131231534;

    public static int tvActionNote = 2131231535;

    public static int tvAddress = 2131231536;

    public static int tvAduanDate = 2131231537;

    public static int tvAduanStatus = 2131231538;

    public static int tvAduanSubject = 2131231539;

    public static int tvAlertBox = 2131231540;

    public static int tvAmount = 2131231541;

    public static int tvAppVersion = 2131231542;

    public static int tvAppVersionLink = 2131231543;

    public static int tvBadge = 2131231544;

    public static int tvBalanceInfo = 2131231545;

    public static int tvBankName = 2131231546;

    public static int tvBm = 2131231547;

    public static int tvCargoAddress = 2131231548;

    public static int tvCargoId = 2131231549;

    public static int tvCargoReceiver = 2131231550;

    public static int tvCargoResi = 2131231551;

    public static int tvCargoStatus = 2131231552;

    public static int tvCifUsd = 2131231553;

    public static int tvClientName = 2131231554;

    public static int tvCommission = 2131231555;

    public static int tvCommissionRate = 2131231556;

    public static int tvCompletedAmount = 2131231557;

    public static int tvCompletedDate = 2131231558;

    public static int tvConsignee = 2131231559;

    public static int tvContainerInfo = 2131231560;

    public static int tvContainerNo = 2131231561;

    public static int tvContent = 2131231562;

    public static int tvCopyright = 2131231563;

    public static int tvCountActive = 2131231564;

    public static int tvCountArsip = 2131231565;

    public static int tvCountComplain = 2131231566;

    public static int tvCountHistory = 2131231567;

    public static int tvCountKiriman = 2131231568;

    public static int tvCountNew = 2131231569;

    public static int tvCountPayment = 2131231570;

    public static int tvCountPickup = 2131231571;

    public static int tvCountTugasAktif = 2131231572;

    public static int tvCountdown = 2131231573;

    public static int tvCurrencyName = 2131231574;

    public static int tvCurrentEmail = 2131231575;

    public static int tvCurrentStatus = 2131231576;

    public static int tvDate = 2131231577;

    public static int tvDateAndSize = 2131231578;

    public static int tvDateCreated = 2131231579;

    public static int tvDateHeader = 2131231580;

    public static int tvDescription = 2131231581;

    public static int tvDest = 2131231582;

    public static int tvDestination = 2131231583;

    public static int tvDetailPesanan = 2131231584;

    public static int tvDialogLocation = 2131231585;

    public static int tvDialogResi = 2131231586;

    public static int tvDialogSubtitle = 2131231587;

    public static int tvDialogTitle = 2131231588;

    public static int tvDistanceAndTime = 2131231589;

    public static int tvDownlineCount = 2131231590;

    public static int tvDueDate = 2131231591;

    public static int tvEmptyBank = 2131231592;

    public static int tvEmptyDownline = 2131231593;

    public static int tvEmptyHistory = 2131231594;

    public static int tvEmptyInvoices = 2131231595;

    public static int tvEmptyMessage = 2131231596;

    public static int tvEmptyOrders = 2131231597;

    public static int tvEmptyState = 2131231598;

    public static int tvEmptyTimeline = 2131231599;

    public static int tvEta = 2131231600;

    public static int tvEtd = 2131231601;

    public static int tvExchangeRate = 2131231602;

    public static int tvFobVal = 2131231603;

    public static int tvFormTitle = 2131231604;

    public static int tvFreightVal = 2131231605;

    public static int tvGpsStatus = 2131231606;

    public static int tvHaloNama = 2131231607;

    public static int tvHeaderId = 2131231608;

    public static int tvHeaderSubject = 2131231609;

    public static int tvInboxBadge = 2131231610;

    public static int tvInboxDate = 2131231611;

    public static int tvInboxStatus = 2131231612;

    public static int tvInboxSubject = 2131231613;

    public static int tvInsVal = 2131231614;

    public static int tvInvoiceAmount = 2131231615;

    public static int tvInvoiceNumber = 2131231616;

    public static int tvInvoiceStatus = 2131231617;

    public static int tvInvoiceText = 2131231618;

    public static int tvKurs = 2131231619;

    public static int tvKursHKD = 2131231620;

    public static int tvKursKRW = 2131231621;

    public static int tvKursMYR = 2131231622;

    public static int tvKursUSD = 2131231623;

    public static int tvKursUpdate = 2131231624;

    public static int tvLastDate = 2131231625;

    public static int tvLastLoc = 2131231626;

    public static int tvLastStatus = 2131231627;

    public static int tvLocation = 2131231628;

    public static int tvLoginLink = 2131231629;

    public static int tvMemberId = 2131231630;

    public static int tvMessage = 2131231631;

    public static int tvMessageBody = 2131231632;

    public static int tvMessageGemini = 2131231633;

    public static int tvMessageUser = 2131231634;

    public static int tvName = 2131231635;

    public static int tvNilaiPabean = 2131231636;

    public static int tvOrderId = 2131231637;

    public static int tvOrderNumber = 2131231638;

    public static int tvOrderStatus = 2131231639;

    public static int tvOrigin = 2131231640;

    public static int tvOriginDestination = 2131231641;

    public static int tvPackageDetails = 2131231642;

    public static int tvPackageInfo = 2131231643;

    public static int tvPageTitle = 2131231644;

    public static int tvPassportStatus = 2131231645;

    public static int tvPenerimaLengkap = 2131231646;

    public static int tvPickupAddress = 2131231647;

    public static int tvPph = 2131231648;

    public static int tvPpn = 2131231649;

    public static int tvProofPlaceholder = 2131231650;

    public static int tvRatingEmoji = 2131231651;

    public static int tvReceiverAddress = 2131231652;

    public static int tvReceiverName = 2131231653;

    public static int tvReferralCode = 2131231654;

    public static int tvRegister = 2131231655;

    public static int tvRekNumber = 2131231656;

    public static int tvReleaseNotes = 2131231657;

    public static int tvRemark = 2131231658;

    public static int tvResi = 2131231659;

    public static int tvResiResult = 2131231660;

    public static int tvResiTitle = 2131231661;

    public static int tvResultTarif = 2131231662;

    public static int tvRouteResult = 2131231663;

    public static int tvSelectHint = 2131231664;

    public static int tvSelectedBankDetails = 2131231665;

    public static int tvSelectedBankName = 2131231666;

    public static int tvSenderName = 2131231667;

    public static int tvSprinterName = 2131231668;

    public static int tvStatus = 2131231669;

    public static int tvStatusBadge = 2131231670;

    public static int tvSubtitle = 2131231671;

    public static int tvTagihanInfo = 2131231672;

    public static int tvTicketId = 2131231673;

    public static int tvTime = 2131231674;

    public static int tvTimer = 2131231675;

    public static int tvTimestamp = 2131231676;

    public static int tvTitle = 2131231677;

    public static int tvToolbarTitle = 2131231678;

    public static int tvTotalPajak = 2131231679;

    public static int tvTotalSaldo = 2131231680;

    public static int tvTrackingNumber = 2131231681;

    public static int tvTransaction = 2131231682;

    public static int tvTujuanKiriman = 2131231683;

    public static int tvTypingStatus = 2131231684;

    public static int tvUlasanTerbaruTitle = 2131231685;

    public static int tvVersionName = 2131231686;

    public static int tvVesselName = 2131231687;

    public static int tvVoucherMessage = 2131231688;

    public static int tvWeight = 2131231689;

    public static int tv_badge_latest = 2131231690;

    public static int tv_release_date = 2131231691;

    public static int tv_title = 2131231692;

    public static int tv_update_title = 2131231693;

    public static int txtDate = 2131231694;

    public static int txtMessage = 2131231695;

    public static int txtName = 2131231696;

    public static int txtResi = 2131231697;

    public static int viewColorBar = 2131231705;

    public static int viewLine = 2131231706;

    public static int viewNotificationBadge = 2131231707;

    public static int viewOnlineDot = 2131231708;

    public static int viewPagerFleet = 2131231709;

    public static int viewSelectImage = 2131231710;

    public static int vpBannerSlider = 2131231719;

    public static int webViewMap = 2131231720;

    public static int webview = 2131231721;
  }

  public static final class layout {
    private layout() {}

    public static int activity_about = 2131427356;

    public static int activity_account = 2131427357;

    public static int activity_admin = 2131427358;

    public static int activity_admin_chat = 2131427359;

    public static int activity_aduan = 2131427360;

    public static int activity_aduan_detail = 2131427361;

    public static int activity_aduan_history = 2131427362;

    public static int activity_assistant = 2131427363;

    public static int activity_cargo_detail = 2131427364;

    public static int activity_cek_pajak = 2131427365;

    public static int activity_cek_tarif = 2131427366;

    public static int activity_change_password = 2131427367;

    public static int activity_claim_order = 2131427368;

    public static int activity_driver = 2131427369;

    public static int activity_edit_profile = 2131427370;

    public static int activity_fleet_monitor = 2131427371;

    public static int activity_history = 2131427372;

    public static int activity_home = 2131427373;

    public static int activity_inbox = 2131427374;

    public static int activity_inbox_detail = 2131427375;

    public static int activity_info_pesanan = 2131427376;

    public static int activity_invoice_webview = 2131427377;

    public static int activity_invoices = 2131427378;

    public static int activity_main = 2131427379;

    public static int activity_manage_bank = 2131427380;

    public static int activity_ops_detail = 2131427381;

    public static int activity_ops_list = 2131427382;

    public static int activity_order = 2131427383;

    public static int activity_order_detail = 2131427384;

    public static int activity_order_list = 2131427385;

    public static int activity_pickup = 2131427386;

    public static int activity_pickup_landing = 2131427387;

    public static int activity_referral = 2131427388;

    public static int activity_register = 2131427389;

    public static int activity_sailing = 2131427390;

    public static int activity_shipment_detail = 2131427391;

    public static int activity_sprinter = 2131427392;

    public static int activity_testimoni = 2131427393;

    public static int activity_topup = 2131427394;

    public static int activity_tracking = 2131427395;

    public static int activity_vessel_map = 2131427396;

    public static int activity_withdraw = 2131427397;

    public static int cargo_item_layout = 2131427401;

    public static int custom_spinner_dropdown_item = 2131427403;

    public static int dialog_assign_sprinter = 2131427419;

    public static int dialog_driver_upload = 2131427420;

    public static int dialog_loading = 2131427421;

    public static int dialog_popup_image = 2131427422;

    public static int dialog_sprinter_upload = 2131427423;

    public static int dialog_upload_proof = 2131427424;

    public static int fragment_fleet_list = 2131427425;

    public static int fragment_notification_bottom_sheet = 2131427426;

    public static int item_aduan_history = 2131427429;

    public static int item_announcement = 2131427430;

    public static int item_app_history = 2131427431;

    public static int item_bank_account = 2131427432;

    public static int item_cargo = 2131427433;

    public static int item_chat_bubble = 2131427434;

    public static int item_chat_gemini = 2131427435;

    public static int item_chat_message = 2131427436;

    public static int item_chat_user = 2131427437;

    public static int item_downline = 2131427438;

    public static int item_exchange_rate = 2131427439;

    public static int item_home_banner = 2131427440;

    public static int item_inbox = 2131427441;

    public static int item_invoice = 2131427442;

    public static int item_recent_order = 2131427443;

    public static int item_sailing = 2131427444;

    public static int item_task_admin = 2131427445;

    public static int item_task_driver = 2131427446;

    public static int item_task_sprinter = 2131427447;

    public static int item_testimonial = 2131427448;

    public static int item_timeline = 2131427449;

    public static int item_timeline_home = 2131427450;

    public static int item_transaction = 2131427451;

    public static int item_transaction_completed = 2131427452;

    public static int item_transaction_pending = 2131427453;
  }

  public static final class menu {
    private menu() {}

    public static int menu_ops_search = 2131558400;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131623936;

    public static int ic_launcher_foreground = 2131623937;

    public static int ic_launcher_round = 2131623938;
  }

  public static final class raw {
    private raw() {}

    public static int alert_bell = 2131755008;
  }

  public static final class string {
    private string() {}

    public static int action_primary_default = 2131820571;

    public static int action_secondary_default = 2131820572;

    public static int admin_Arsip_monitoring_next_update = 2131820573;

    public static int admin_Kiriman_monitoring_next_update = 2131820574;

    public static int admin_access_denied = 2131820575;

    public static int admin_access_denied_session_expired = 2131820576;

    public static int admin_action_failed = 2131820577;

    public static int admin_action_success = 2131820578;

    public static int admin_connection_failed = 2131820579;

    public static int admin_connection_failed_simple = 2131820580;

    public static int admin_driver_monitoring_next_update = 2131820581;

    public static int admin_fetch_failed = 2131820582;

    public static int admin_server_error = 2131820583;

    public static int admin_server_error_simple = 2131820584;

    public static int admin_session_expired = 2131820585;

    public static int admin_sprinter_monitoring_next_update = 2131820586;

    public static int admin_title_complaint_list = 2131820587;

    public static int admin_title_order_management = 2131820588;

    public static int admin_title_payment_management = 2131820589;

    public static int admin_title_pickup_management = 2131820590;

    public static int admin_zoom_photo_toast = 2131820591;

    public static int app_name = 2131820595;

    public static int beri_nilai_ulasan = 2131820597;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131820615;

    public static int default_web_client_id = 2131820635;

    public static int gcm_defaultSenderId = 2131820645;

    public static int google_api_key = 2131820646;

    public static int google_app_id = 2131820647;

    public static int google_crash_reporting_api_key = 2131820648;

    public static int google_storage_bucket = 2131820649;

    public static int hello_user = 2131820650;

    public static int keterangan_default = 2131820654;

    public static int lacak_paket = 2131820655;

    public static int member_id = 2131820694;

    public static int project_id = 2131820775;

    public static int resi_order_wajib_diisi = 2131820776;

    public static int testimoni_terbaru = 2131820791;

    public static int title_activity_cekpajak = 2131820792;

    public static int title_activity_cektarif = 2131820793;

    public static int title_activity_pickup = 2131820794;

    public static int title_activity_testimoni = 2131820795;

    public static int ulasan_wajib_diisi = 2131820796;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_ECargo = 2131886169;

    public static int Divider = 2131886371;

    public static int GridMenuItem = 2131886372;

    public static int PajakDetailText = 2131886393;

    public static int ProfileMenuItem = 2131886408;

    public static int RatingBarColor = 2131886409;

    public static int Theme_ECargo = 2131886637;

    public static int WalletActionButton = 2131886829;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2132017152;

    public static int data_extraction_rules = 2132017153;

    public static int network_security_config = 2132017157;
  }
}
