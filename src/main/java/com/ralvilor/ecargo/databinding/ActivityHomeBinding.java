/*
 * Holds typed references to the home layout's views so callers can use them without repeated
 * lookups. The inflate methods build R.layout.activity_home and hand its root to bind. bind looks
 * up each required ID under that root in a fixed order and throws a NullPointerException naming
 * the first one it can't find. When all are found, the private constructor stores them in public
 * final fields, and getRoot returns the outermost CoordinatorLayout.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvilor.ecargo.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Instances come only from bind, since the constructor is private, so any instance has already
 * passed bind's null check on every field and the fields can be used without null checks.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, kept private and exposed through getRoot, which
   * overrides the ViewBinding method with the concrete CoordinatorLayout return type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The five ad_ fields come from snake_case XML IDs such as ad_app_icon, turned into camelCase
   * field names; most other IDs are already camelCase and keep their spelling.
   */
  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ImageButton btnCloseTracking;

  @NonNull
  public final ImageButton btnHomeTrack;

  @NonNull
  public final CardView cardAiAssistant;

  @NonNull
  public final CardView cardNativeAdContainer;

  @NonNull
  public final CardView cardTrackingResult;

  @NonNull
  public final EditText etHomeResi;

  @NonNull
  public final AppCompatImageButton fabAiAssistant;

  @NonNull
  public final LinearLayout flagContainer;

  @NonNull
  public final FrameLayout fragmentContainerNotification;

  @NonNull
  public final ImageView ivLogoHeader;

  @NonNull
  public final LinearLayout menuAduan;

  @NonNull
  public final LinearLayout menuCekPajak;

  @NonNull
  public final LinearLayout menuCekTarif;

  @NonNull
  public final LinearLayout menuOrder;

  @NonNull
  public final LinearLayout menuPelayanan;

  @NonNull
  public final LinearLayout menuPickup;

  @NonNull
  public final LinearLayout menuProfile;

  @NonNull
  public final LinearLayout menuTestimoni;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final FrameLayout notificationContainer;

  @NonNull
  public final ConstraintLayout notificationOverlayContainer;

  @NonNull
  public final RecyclerView rvHomeTimeline;

  @NonNull
  public final TextView tvKursHKD;

  @NonNull
  public final TextView tvKursKRW;

  @NonNull
  public final TextView tvKursMYR;

  @NonNull
  public final TextView tvKursUSD;

  @NonNull
  public final TextView tvKursUpdate;

  @NonNull
  public final TextView tvResiResult;

  @NonNull
  public final TextView tvRouteResult;

  @NonNull
  public final View viewNotificationBadge;

  @NonNull
  public final ViewPager2 vpBannerSlider;

  /**
   * Only bind calls this, after checking each argument against null. There are nine LinearLayout
   * and nine TextView parameters, so swapping two of the same type here or in bind's return
   * statement would still compile but wire fields to the wrong views.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull ImageButton btnCloseTracking,
      @NonNull ImageButton btnHomeTrack, @NonNull CardView cardAiAssistant,
      @NonNull CardView cardNativeAdContainer, @NonNull CardView cardTrackingResult,
      @NonNull EditText etHomeResi, @NonNull AppCompatImageButton fabAiAssistant,
      @NonNull LinearLayout flagContainer, @NonNull FrameLayout fragmentContainerNotification,
      @NonNull ImageView ivLogoHeader, @NonNull LinearLayout menuAduan,
      @NonNull LinearLayout menuCekPajak, @NonNull LinearLayout menuCekTarif,
      @NonNull LinearLayout menuOrder, @NonNull LinearLayout menuPelayanan,
      @NonNull LinearLayout menuPickup, @NonNull LinearLayout menuProfile,
      @NonNull LinearLayout menuTestimoni, @NonNull NativeAdView nativeAdView,
      @NonNull FrameLayout notificationContainer,
      @NonNull ConstraintLayout notificationOverlayContainer, @NonNull RecyclerView rvHomeTimeline,
      @NonNull TextView tvKursHKD, @NonNull TextView tvKursKRW, @NonNull TextView tvKursMYR,
      @NonNull TextView tvKursUSD, @NonNull TextView tvKursUpdate, @NonNull TextView tvResiResult,
      @NonNull TextView tvRouteResult, @NonNull View viewNotificationBadge,
      @NonNull ViewPager2 vpBannerSlider) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.btnCloseTracking = btnCloseTracking;
    this.btnHomeTrack = btnHomeTrack;
    this.cardAiAssistant = cardAiAssistant;
    this.cardNativeAdContainer = cardNativeAdContainer;
    this.cardTrackingResult = cardTrackingResult;
    this.etHomeResi = etHomeResi;
    this.fabAiAssistant = fabAiAssistant;
    this.flagContainer = flagContainer;
    this.fragmentContainerNotification = fragmentContainerNotification;
    this.ivLogoHeader = ivLogoHeader;
    this.menuAduan = menuAduan;
    this.menuCekPajak = menuCekPajak;
    this.menuCekTarif = menuCekTarif;
    this.menuOrder = menuOrder;
    this.menuPelayanan = menuPelayanan;
    this.menuPickup = menuPickup;
    this.menuProfile = menuProfile;
    this.menuTestimoni = menuTestimoni;
    this.nativeAdView = nativeAdView;
    this.notificationContainer = notificationContainer;
    this.notificationOverlayContainer = notificationOverlayContainer;
    this.rvHomeTimeline = rvHomeTimeline;
    this.tvKursHKD = tvKursHKD;
    this.tvKursKRW = tvKursKRW;
    this.tvKursMYR = tvKursMYR;
    this.tvKursUSD = tvKursUSD;
    this.tvKursUpdate = tvKursUpdate;
    this.tvResiResult = tvResiResult;
    this.tvRouteResult = tvRouteResult;
    this.viewNotificationBadge = viewNotificationBadge;
    this.vpBannerSlider = vpBannerSlider;
  }

  /**
   * Returns the view bind received and cast, which is the layout's own outermost view and never
   * the parent passed to inflate.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutInflater has no parent to build the root's layout params from,
   * and the result is a detached view tree.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly in addView;
   * with a null parent and false, this behaves like the single-argument overload.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps the return value the layout's own root; with true,
    // LayoutInflater would return parent instead and the cast in bind would see the wrong view. A
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as parent's last child.
      parent.addView(root);
    }
    // bind runs after the attach, so if it throws for a missing view, root stays attached to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree. rootView must be a CoordinatorLayout whose subtree
   * holds every ID below, or the method throws.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed. A break skips the return and falls through to the exception, so only the
    // first missing ID in this order is reported.
    missingId: {
      // Lookups run in field order: if ad_app_icon and tvKursUSD were both absent, only
      // ad_app_icon would appear in the message.
      id = R.id.ad_app_icon;
      // The return type is inferred from the variable, so a view with this ID but a different
      // class fails with ClassCastException at this assignment instead of returning null.
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.btnCloseTracking;
      ImageButton btnCloseTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTracking == null) {
        break missingId;
      }

      id = R.id.btnHomeTrack;
      ImageButton btnHomeTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeTrack == null) {
        break missingId;
      }

      id = R.id.cardAiAssistant;
      CardView cardAiAssistant = ViewBindings.findChildViewById(rootView, id);
      if (cardAiAssistant == null) {
        break missingId;
      }

      id = R.id.cardNativeAdContainer;
      CardView cardNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.cardTrackingResult;
      CardView cardTrackingResult = ViewBindings.findChildViewById(rootView, id);
      if (cardTrackingResult == null) {
        break missingId;
      }

      id = R.id.etHomeResi;
      EditText etHomeResi = ViewBindings.findChildViewById(rootView, id);
      if (etHomeResi == null) {
        break missingId;
      }

      id = R.id.fabAiAssistant;
      AppCompatImageButton fabAiAssistant = ViewBindings.findChildViewById(rootView, id);
      if (fabAiAssistant == null) {
        break missingId;
      }

      id = R.id.flagContainer;
      LinearLayout flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      // fragment_container_notification is a snake_case ID outside the ad_ group; its field is the
      // camelCase form fragmentContainerNotification.
      id = R.id.fragment_container_notification;
      FrameLayout fragmentContainerNotification = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerNotification == null) {
        break missingId;
      }

      id = R.id.ivLogoHeader;
      ImageView ivLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoHeader == null) {
        break missingId;
      }

      id = R.id.menuAduan;
      LinearLayout menuAduan = ViewBindings.findChildViewById(rootView, id);
      if (menuAduan == null) {
        break missingId;
      }

      id = R.id.menuCekPajak;
      LinearLayout menuCekPajak = ViewBindings.findChildViewById(rootView, id);
      if (menuCekPajak == null) {
        break missingId;
      }

      id = R.id.menuCekTarif;
      LinearLayout menuCekTarif = ViewBindings.findChildViewById(rootView, id);
      if (menuCekTarif == null) {
        break missingId;
      }

      id = R.id.menuOrder;
      LinearLayout menuOrder = ViewBindings.findChildViewById(rootView, id);
      if (menuOrder == null) {
        break missingId;
      }

      id = R.id.menuPelayanan;
      LinearLayout menuPelayanan = ViewBindings.findChildViewById(rootView, id);
      if (menuPelayanan == null) {
        break missingId;
      }

      id = R.id.menuPickup;
      LinearLayout menuPickup = ViewBindings.findChildViewById(rootView, id);
      if (menuPickup == null) {
        break missingId;
      }

      id = R.id.menuProfile;
      LinearLayout menuProfile = ViewBindings.findChildViewById(rootView, id);
      if (menuProfile == null) {
        break missingId;
      }

      id = R.id.menuTestimoni;
      LinearLayout menuTestimoni = ViewBindings.findChildViewById(rootView, id);
      if (menuTestimoni == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      FrameLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.notificationOverlayContainer;
      ConstraintLayout notificationOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationOverlayContainer == null) {
        break missingId;
      }

      id = R.id.rvHomeTimeline;
      RecyclerView rvHomeTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeTimeline == null) {
        break missingId;
      }

      id = R.id.tvKursHKD;
      TextView tvKursHKD = ViewBindings.findChildViewById(rootView, id);
      if (tvKursHKD == null) {
        break missingId;
      }

      id = R.id.tvKursKRW;
      TextView tvKursKRW = ViewBindings.findChildViewById(rootView, id);
      if (tvKursKRW == null) {
        break missingId;
      }

      id = R.id.tvKursMYR;
      TextView tvKursMYR = ViewBindings.findChildViewById(rootView, id);
      if (tvKursMYR == null) {
        break missingId;
      }

      id = R.id.tvKursUSD;
      TextView tvKursUSD = ViewBindings.findChildViewById(rootView, id);
      if (tvKursUSD == null) {
        break missingId;
      }

      id = R.id.tvKursUpdate;
      TextView tvKursUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvKursUpdate == null) {
        break missingId;
      }

      id = R.id.tvResiResult;
      TextView tvResiResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResiResult == null) {
        break missingId;
      }

      id = R.id.tvRouteResult;
      TextView tvRouteResult = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteResult == null) {
        break missingId;
      }

      // Declared only as View, so any widget class carrying this ID passes the lookup.
      id = R.id.viewNotificationBadge;
      View viewNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewNotificationBadge == null) {
        break missingId;
      }

      id = R.id.vpBannerSlider;
      ViewPager2 vpBannerSlider = ViewBindings.findChildViewById(rootView, id);
      if (vpBannerSlider == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost view is a CoordinatorLayout; any other root class
      // makes this throw ClassCastException even after all lookups succeed.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, btnCloseTracking, btnHomeTrack, cardAiAssistant,
          cardNativeAdContainer, cardTrackingResult, etHomeResi, fabAiAssistant, flagContainer,
          fragmentContainerNotification, ivLogoHeader, menuAduan, menuCekPajak, menuCekTarif,
          menuOrder, menuPelayanan, menuPickup, menuProfile, menuTestimoni, nativeAdView,
          notificationContainer, notificationOverlayContainer, rvHomeTimeline, tvKursHKD, tvKursKRW,
          tvKursMYR, tvKursUSD, tvKursUpdate, tvResiResult, tvRouteResult, viewNotificationBadge,
          vpBannerSlider);
    }
    // Turns the numeric ID into its full resource name, for example
    // "com.ralvilor.ecargo:id/tvKursUSD", so the message shows the XML ID rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return promise, so a mismatched layout fails at binding
    // time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
