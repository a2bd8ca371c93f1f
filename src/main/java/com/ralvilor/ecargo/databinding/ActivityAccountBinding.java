/*
 * Gives the account screen typed access to its child views: text views, linear-layout rows, card
 * views, image views, a frame layout and a recycler view. A caller either inflates the layout
 * through one of the inflate methods or hands an existing tree to bind. bind looks up every view
 * by id in a fixed order, and the private constructor only stores what bind found. As a result
 * every public field is assigned once, is final and holds a non-null view. getRoot returns the
 * coordinator layout at the top of the tree.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityAccountBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout btnChangePassword;

    @NonNull
    public final LinearLayout btnEditProfile;

    /**
     * Several fields with a btn prefix are not Button instances: this one is an ImageView, and
     * others are TextView, LinearLayout or CardView. Code that treats them as buttons can rely
     * only on methods that View itself provides.
     */
    @NonNull
    public final ImageView btnInbox;

    @NonNull
    public final TextView btnKlaim;

    @NonNull
    public final TextView btnLihatSemuaOrder;

    @NonNull
    public final LinearLayout btnManageBank;

    /**
     * A CardView rather than a plain layout, so card-specific calls such as changing elevation or
     * corner radius are available on this field.
     */
    @NonNull
    public final CardView btnPowerLogout;

    @NonNull
    public final LinearLayout btnReferral;

    @NonNull
    public final LinearLayout btnRiwayat;

    @NonNull
    public final LinearLayout btnSocialFacebook;

    @NonNull
    public final LinearLayout btnSocialTiktok;

    @NonNull
    public final LinearLayout btnSocialWebsite;

    @NonNull
    public final LinearLayout btnTagihan;

    @NonNull
    public final ImageView btnTarikDana;

    /**
     * The field is the camel-case form of the layout id btn_toggle_social. A text search for the
     * field name will not find the id in the layout resource.
     */
    @NonNull
    public final LinearLayout btnToggleSocial;

    @NonNull
    public final LinearLayout btnTopUp;

    @NonNull
    public final CardView cardSettingsContainer;

    @NonNull
    public final CardView cardSocialContainer;

    /**
     * Despite the ic prefix, this is a LinearLayout container rather than an image view.
     */
    @NonNull
    public final LinearLayout icMenuSetting;

    @NonNull
    public final ImageView imgArrowIndicator;

    @NonNull
    public final ImageView imgArrowSocial;

    @NonNull
    public final FrameLayout layoutInboxContainer;

    @NonNull
    public final LinearLayout layoutSettingsItems;

    @NonNull
    public final LinearLayout layoutSocialItems;

    @NonNull
    public final RecyclerView rvRecentOrders;

    @NonNull
    public final TextView tvAppVersionLink;

    @NonNull
    public final TextView tvEmptyOrders;

    @NonNull
    public final TextView tvHaloNama;

    @NonNull
    public final TextView tvInboxBadge;

    @NonNull
    public final TextView tvMemberId;

    @NonNull
    public final TextView tvTotalSaldo;

    /**
     * Private, so bind is the only way to obtain an instance, and every argument has already been
     * checked for null there.
     */
    private ActivityAccountBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout btnChangePassword, @NonNull LinearLayout btnEditProfile,
            @NonNull ImageView btnInbox, @NonNull TextView btnKlaim,
            @NonNull TextView btnLihatSemuaOrder, @NonNull LinearLayout btnManageBank,
            @NonNull CardView btnPowerLogout, @NonNull LinearLayout btnReferral,
            @NonNull LinearLayout btnRiwayat, @NonNull LinearLayout btnSocialFacebook,
            @NonNull LinearLayout btnSocialTiktok, @NonNull LinearLayout btnSocialWebsite,
            @NonNull LinearLayout btnTagihan, @NonNull ImageView btnTarikDana,
            @NonNull LinearLayout btnToggleSocial, @NonNull LinearLayout btnTopUp,
            @NonNull CardView cardSettingsContainer, @NonNull CardView cardSocialContainer,
            @NonNull LinearLayout icMenuSetting, @NonNull ImageView imgArrowIndicator,
            @NonNull ImageView imgArrowSocial, @NonNull FrameLayout layoutInboxContainer,
            @NonNull LinearLayout layoutSettingsItems, @NonNull LinearLayout layoutSocialItems,
            @NonNull RecyclerView rvRecentOrders, @NonNull TextView tvAppVersionLink,
            @NonNull TextView tvEmptyOrders, @NonNull TextView tvHaloNama,
            @NonNull TextView tvInboxBadge, @NonNull TextView tvMemberId,
            @NonNull TextView tvTotalSaldo) {
        this.rootView = rootView;
        this.btnChangePassword = btnChangePassword;
        this.btnEditProfile = btnEditProfile;
        this.btnInbox = btnInbox;
        this.btnKlaim = btnKlaim;
        this.btnLihatSemuaOrder = btnLihatSemuaOrder;
        this.btnManageBank = btnManageBank;
        this.btnPowerLogout = btnPowerLogout;
        this.btnReferral = btnReferral;
        this.btnRiwayat = btnRiwayat;
        this.btnSocialFacebook = btnSocialFacebook;
        this.btnSocialTiktok = btnSocialTiktok;
        this.btnSocialWebsite = btnSocialWebsite;
        this.btnTagihan = btnTagihan;
        this.btnTarikDana = btnTarikDana;
        this.btnToggleSocial = btnToggleSocial;
        this.btnTopUp = btnTopUp;
        this.cardSettingsContainer = cardSettingsContainer;
        this.cardSocialContainer = cardSocialContainer;
        this.icMenuSetting = icMenuSetting;
        this.imgArrowIndicator = imgArrowIndicator;
        this.imgArrowSocial = imgArrowSocial;
        this.layoutInboxContainer = layoutInboxContainer;
        this.layoutSettingsItems = layoutSettingsItems;
        this.layoutSocialItems = layoutSocialItems;
        this.rvRecentOrders = rvRecentOrders;
        this.tvAppVersionLink = tvAppVersionLink;
        this.tvEmptyOrders = tvEmptyOrders;
        this.tvHaloNama = tvHaloNama;
        this.tvInboxBadge = tvInboxBadge;
        this.tvMemberId = tvMemberId;
        this.tvTotalSaldo = tvTotalSaldo;
    }

    /**
     * Returns the same root view that bind received, not a copy. Adding it to a second parent
     * while it is still attached elsewhere fails as with any View.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout parameters from a container and is returned
     * detached; the caller must add it to a parent or set it as content.
     */
    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching happens on the next lines.
        // That step dereferences parent, so a null parent with attachToParent set to true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CoordinatorLayout that contains a view for every id below, each of the
     * class the matching field declares. Any other tree either throws NullPointerException naming
     * the missing id or fails the final cast.
     */
    @NonNull
    public static ActivityAccountBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss. When several views are absent,
            // only the earliest in this sequence is reported. For example, with both btnInbox and
            // tvTotalSaldo missing, the message names btnInbox.
            id = R.id.btnChangePassword;
            LinearLayout btnChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (btnChangePassword == null) {
                break missingId;
            }

            id = R.id.btnEditProfile;
            LinearLayout btnEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnEditProfile == null) {
                break missingId;
            }

            id = R.id.btnInbox;
            // findChildViewById returns a generic type. If a view with this id exists but is of
            // another class, the assignment throws ClassCastException here instead of reaching the
            // missing-view message.
            ImageView btnInbox = ViewBindings.findChildViewById(rootView, id);
            if (btnInbox == null) {
                break missingId;
            }

            id = R.id.btnKlaim;
            TextView btnKlaim = ViewBindings.findChildViewById(rootView, id);
            if (btnKlaim == null) {
                break missingId;
            }

            id = R.id.btnLihatSemuaOrder;
            TextView btnLihatSemuaOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnLihatSemuaOrder == null) {
                break missingId;
            }

            id = R.id.btnManageBank;
            LinearLayout btnManageBank = ViewBindings.findChildViewById(rootView, id);
            if (btnManageBank == null) {
                break missingId;
            }

            id = R.id.btnPowerLogout;
            CardView btnPowerLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnPowerLogout == null) {
                break missingId;
            }

            id = R.id.btnReferral;
            LinearLayout btnReferral = ViewBindings.findChildViewById(rootView, id);
            if (btnReferral == null) {
                break missingId;
            }

            id = R.id.btnRiwayat;
            LinearLayout btnRiwayat = ViewBindings.findChildViewById(rootView, id);
            if (btnRiwayat == null) {
                break missingId;
            }

            id = R.id.btnSocialFacebook;
            LinearLayout btnSocialFacebook = ViewBindings.findChildViewById(rootView, id);
            if (btnSocialFacebook == null) {
                break missingId;
            }

            id = R.id.btnSocialTiktok;
            LinearLayout btnSocialTiktok = ViewBindings.findChildViewById(rootView, id);
            if (btnSocialTiktok == null) {
                break missingId;
            }

            id = R.id.btnSocialWebsite;
            LinearLayout btnSocialWebsite = ViewBindings.findChildViewById(rootView, id);
            if (btnSocialWebsite == null) {
                break missingId;
            }

            id = R.id.btnTagihan;
            LinearLayout btnTagihan = ViewBindings.findChildViewById(rootView, id);
            if (btnTagihan == null) {
                break missingId;
            }

            id = R.id.btnTarikDana;
            ImageView btnTarikDana = ViewBindings.findChildViewById(rootView, id);
            if (btnTarikDana == null) {
                break missingId;
            }

            // This and the card_, ic_, img_ and layout_ ids below are underscore-separated in the
            // layout, unlike the camel-case ids around them. Each must be looked up exactly as
            // spelled in R.id.
            id = R.id.btn_toggle_social;
            LinearLayout btnToggleSocial = ViewBindings.findChildViewById(rootView, id);
            if (btnToggleSocial == null) {
                break missingId;
            }

            id = R.id.btnTopUp;
            LinearLayout btnTopUp = ViewBindings.findChildViewById(rootView, id);
            if (btnTopUp == null) {
                break missingId;
            }

            id = R.id.card_settings_container;
            CardView cardSettingsContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardSettingsContainer == null) {
                break missingId;
            }

            id = R.id.card_social_container;
            CardView cardSocialContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardSocialContainer == null) {
                break missingId;
            }

            id = R.id.ic_menu_setting;
            LinearLayout icMenuSetting = ViewBindings.findChildViewById(rootView, id);
            if (icMenuSetting == null) {
                break missingId;
            }

            id = R.id.img_arrow_indicator;
            ImageView imgArrowIndicator = ViewBindings.findChildViewById(rootView, id);
            if (imgArrowIndicator == null) {
                break missingId;
            }

            id = R.id.img_arrow_social;
            ImageView imgArrowSocial = ViewBindings.findChildViewById(rootView, id);
            if (imgArrowSocial == null) {
                break missingId;
            }

            id = R.id.layoutInboxContainer;
            FrameLayout layoutInboxContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutInboxContainer == null) {
                break missingId;
            }

            id = R.id.layout_settings_items;
            LinearLayout layoutSettingsItems = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingsItems == null) {
                break missingId;
            }

            id = R.id.layout_social_items;
            LinearLayout layoutSocialItems = ViewBindings.findChildViewById(rootView, id);
            if (layoutSocialItems == null) {
                break missingId;
            }

            // Only the RecyclerView itself is located. Nothing in this class gives it an adapter
            // or other setup.
            id = R.id.rvRecentOrders;
            RecyclerView rvRecentOrders = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentOrders == null) {
                break missingId;
            }

            id = R.id.tvAppVersionLink;
            TextView tvAppVersionLink = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersionLink == null) {
                break missingId;
            }

            id = R.id.tvEmptyOrders;
            TextView tvEmptyOrders = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyOrders == null) {
                break missingId;
            }

            id = R.id.tvHaloNama;
            TextView tvHaloNama = ViewBindings.findChildViewById(rootView, id);
            if (tvHaloNama == null) {
                break missingId;
            }

            id = R.id.tvInboxBadge;
            TextView tvInboxBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvInboxBadge == null) {
                break missingId;
            }

            id = R.id.tvMemberId;
            TextView tvMemberId = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberId == null) {
                break missingId;
            }

            id = R.id.tvTotalSaldo;
            TextView tvTotalSaldo = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalSaldo == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. Many of them share
            // a type (LinearLayout, TextView), so swapping two of the same type still compiles but
            // silently wires a field to the wrong view.
            return new ActivityAccountBinding((CoordinatorLayout) rootView, btnChangePassword,
                    btnEditProfile, btnInbox, btnKlaim, btnLihatSemuaOrder, btnManageBank,
                    btnPowerLogout, btnReferral, btnRiwayat, btnSocialFacebook, btnSocialTiktok,
                    btnSocialWebsite, btnTagihan, btnTarikDana, btnToggleSocial, btnTopUp,
                    cardSettingsContainer, cardSocialContainer, icMenuSetting, imgArrowIndicator,
                    imgArrowSocial, layoutInboxContainer, layoutSettingsItems, layoutSocialItems,
                    rvRecentOrders, tvAppVersionLink, tvEmptyOrders, tvHaloNama, tvInboxBadge,
                    tvMemberId, tvTotalSaldo);
        }
        // Converts the numeric id of the failed lookup into its resource name, so the message
        // identifies the view. For example, a missing tvMemberId is reported by name rather than
        // as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception also propagates out of both inflate methods. A layout lacking any required
        // view therefore fails at inflation, not later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
