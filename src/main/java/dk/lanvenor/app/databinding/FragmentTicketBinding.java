/*
 * Binds the views of the fragment_ticket layout to typed final fields so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root to bind directly. bind
 * looks up sixty views by id in a fixed order, stops at the first one absent from the hierarchy
 * and reports it by resource name, and otherwise passes every view to the private constructor. The
 * resulting object holds nothing but those references, and all of its fields are final, so they
 * never change after construction.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.FlowLayoutOrg;
import dk.lanvenor.app.features.widgets.GradientView;
import dk.lanvenor.app.features.widgets.InvisibleSurfaceView;
import dk.lanvenor.app.features.widgets.SpecularView;
import dk.lanvenor.app.features.widgets.TwoStyleButton;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;
import dk.lanvenor.app.features.widgets.ValidityDotView;
import dk.lanvenor.app.features.widgets.WavesView;

/**
 * Instances come only from bind, because the constructor is private, so every instance that exists
 * has passed all sixty null checks and has no null field.
 */
public final class FragmentTicketBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it was given to FrameLayout
   * before storing it, so the layout's root element must be a FrameLayout or a subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is assigned once in the constructor with the view bind found under the
   * matching R.id entry, so it is the same object that sits in the hierarchy under getRoot, and
   * changes made through it act on that view directly.
   */
  @NonNull
  public final FrameLayout horizFadeLayerFl;

  @NonNull
  public final MaterialTextView ticketAddonDSBTv;

  @NonNull
  public final TextView ticketAddonFirstLblTv;

  @NonNull
  public final MaterialTextView ticketAddonMetroTv;

  @NonNull
  public final LinearLayout ticketAddons;

  @NonNull
  public final LinearLayout ticketAddonsFirstLl;

  @NonNull
  public final TextView ticketAddonsFirstTv;

  @NonNull
  public final TextView ticketAddonsMetroLblTv;

  @NonNull
  public final LinearLayout ticketAddonsMetroLl;

  @NonNull
  public final TextView ticketAddonsMetroTv;

  @NonNull
  public final ConstraintLayout ticketBgFl;

  @NonNull
  public final Space ticketBottomSpacer;

  @NonNull
  public final Button ticketBtnClose;

  @NonNull
  public final TextView ticketBtnRebuy;

  /**
   * Typed as the app's own widget class, so the layout element carrying this id must be that class
   * or a subclass; otherwise the assignment in bind fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final TwoStyleTextView ticketBuyDateTv;

  @NonNull
  public final ImageView ticketCentralIv;

  @NonNull
  public final FrameLayout ticketContainer;

  @NonNull
  public final ImageView ticketDemoIv;

  @NonNull
  public final ImageButton ticketDetailTbtn;

  @NonNull
  public final TwoStyleTextView ticketExDetailTv;

  @NonNull
  public final TextView ticketFooterTv;

  @NonNull
  public final TwoStyleTextView ticketFromDateTv;

  @NonNull
  public final TextView ticketFromNameTv;

  @NonNull
  public final TextView ticketFromZoneTv;

  @NonNull
  public final TextView ticketHeader2Tv;

  @NonNull
  public final TextView ticketHeader3Tv;

  @NonNull
  public final TextView ticketHeaderTv;

  @NonNull
  public final ImageView ticketLowerDemoIv;

  @NonNull
  public final LinearLayout ticketLowerLl;

  @NonNull
  public final FrameLayout ticketOverlayFl;

  @NonNull
  public final TwoStyleTextView ticketPhoneTv;

  @NonNull
  public final TwoStyleTextView ticketPriceTv;

  @NonNull
  public final AppCompatImageView ticketProfileLowerIv;

  @NonNull
  public final AppCompatImageView ticketProfileUpperIv;

  @NonNull
  public final ImageView ticketQRIv;

  @NonNull
  public final CardView ticketQrCv;

  @NonNull
  public final TwoStyleButton ticketRebuyDetailBtn;

  @NonNull
  public final MaterialButton ticketRefundBtn;

  @NonNull
  public final GradientView ticketSecurityBg;

  @NonNull
  public final CardView ticketSecurityCV;

  @NonNull
  public final TextView ticketSecurityLbl;

  @NonNull
  public final LinearLayout ticketSecurityLl;

  @NonNull
  public final SpecularView ticketSecuritySpecV;

  @NonNull
  public final TextView ticketSecurityTv;

  @NonNull
  public final WavesView ticketSecurityWaveV;

  @NonNull
  public final InvisibleSurfaceView ticketSrv;

  @NonNull
  public final TwoStyleTextView ticketStamkortIdTv;

  @NonNull
  public final TwoStyleTextView ticketStatusDetailTv;

  @NonNull
  public final NestedScrollView ticketSv;

  @NonNull
  public final TwoStyleTextView ticketTicketIdTv;

  @NonNull
  public final TwoStyleTextView ticketToDateTv;

  @NonNull
  public final TextView ticketToNameTv;

  @NonNull
  public final TextView ticketToZoneTv;

  @NonNull
  public final Space ticketTopSpacer;

  @NonNull
  public final TwoStyleTextView ticketTypeDetailTv;

  @NonNull
  public final TextView ticketTypeTv;

  @NonNull
  public final ValidityDotView ticketValidity;

  @NonNull
  public final ImageView ticketWatermarkIv;

  @NonNull
  public final LinearLayout ticketZones;

  /**
   * Looked up last in bind, so a missing ticketZonesLl is only reported once every earlier lookup
   * has succeeded.
   */
  @NonNull
  public final FlowLayoutOrg ticketZonesLl;

  /**
   * Takes the root and the sixty views in the same order bind finds them; being private, it cannot
   * be reached with unchecked references, and it performs no checks of its own.
   */
  private FragmentTicketBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout horizFadeLayerFl, @NonNull MaterialTextView ticketAddonDSBTv,
      @NonNull TextView ticketAddonFirstLblTv, @NonNull MaterialTextView ticketAddonMetroTv,
      @NonNull LinearLayout ticketAddons, @NonNull LinearLayout ticketAddonsFirstLl,
      @NonNull TextView ticketAddonsFirstTv, @NonNull TextView ticketAddonsMetroLblTv,
      @NonNull LinearLayout ticketAddonsMetroLl, @NonNull TextView ticketAddonsMetroTv,
      @NonNull ConstraintLayout ticketBgFl, @NonNull Space ticketBottomSpacer,
      @NonNull Button ticketBtnClose, @NonNull TextView ticketBtnRebuy,
      @NonNull TwoStyleTextView ticketBuyDateTv, @NonNull ImageView ticketCentralIv,
      @NonNull FrameLayout ticketContainer, @NonNull ImageView ticketDemoIv,
      @NonNull ImageButton ticketDetailTbtn, @NonNull TwoStyleTextView ticketExDetailTv,
      @NonNull TextView ticketFooterTv, @NonNull TwoStyleTextView ticketFromDateTv,
      @NonNull TextView ticketFromNameTv, @NonNull TextView ticketFromZoneTv,
      @NonNull TextView ticketHeader2Tv, @NonNull TextView ticketHeader3Tv,
      @NonNull TextView ticketHeaderTv, @NonNull ImageView ticketLowerDemoIv,
      @NonNull LinearLayout ticketLowerLl, @NonNull FrameLayout ticketOverlayFl,
      @NonNull TwoStyleTextView ticketPhoneTv, @NonNull TwoStyleTextView ticketPriceTv,
      @NonNull AppCompatImageView ticketProfileLowerIv,
      @NonNull AppCompatImageView ticketProfileUpperIv, @NonNull ImageView ticketQRIv,
      @NonNull CardView ticketQrCv, @NonNull TwoStyleButton ticketRebuyDetailBtn,
      @NonNull MaterialButton ticketRefundBtn, @NonNull GradientView ticketSecurityBg,
      @NonNull CardView ticketSecurityCV, @NonNull TextView ticketSecurityLbl,
      @NonNull LinearLayout ticketSecurityLl, @NonNull SpecularView ticketSecuritySpecV,
      @NonNull TextView ticketSecurityTv, @NonNull WavesView ticketSecurityWaveV,
      @NonNull InvisibleSurfaceView ticketSrv, @NonNull TwoStyleTextView ticketStamkortIdTv,
      @NonNull TwoStyleTextView ticketStatusDetailTv, @NonNull NestedScrollView ticketSv,
      @NonNull TwoStyleTextView ticketTicketIdTv, @NonNull TwoStyleTextView ticketToDateTv,
      @NonNull TextView ticketToNameTv, @NonNull TextView ticketToZoneTv,
      @NonNull Space ticketTopSpacer, @NonNull TwoStyleTextView ticketTypeDetailTv,
      @NonNull TextView ticketTypeTv, @NonNull ValidityDotView ticketValidity,
      @NonNull ImageView ticketWatermarkIv, @NonNull LinearLayout ticketZones,
      @NonNull FlowLayoutOrg ticketZonesLl) {
    // Adding a field means adding a parameter and an assignment here, a lookup in bind and an
    // argument in bind's constructor call; since the fields are final, leaving out the assignment
    // stops the class from compiling.
    this.rootView = rootView;
    this.horizFadeLayerFl = horizFadeLayerFl;
    this.ticketAddonDSBTv = ticketAddonDSBTv;
    this.ticketAddonFirstLblTv = ticketAddonFirstLblTv;
    this.ticketAddonMetroTv = ticketAddonMetroTv;
    this.ticketAddons = ticketAddons;
    this.ticketAddonsFirstLl = ticketAddonsFirstLl;
    this.ticketAddonsFirstTv = ticketAddonsFirstTv;
    this.ticketAddonsMetroLblTv = ticketAddonsMetroLblTv;
    this.ticketAddonsMetroLl = ticketAddonsMetroLl;
    this.ticketAddonsMetroTv = ticketAddonsMetroTv;
    this.ticketBgFl = ticketBgFl;
    this.ticketBottomSpacer = ticketBottomSpacer;
    this.ticketBtnClose = ticketBtnClose;
    this.ticketBtnRebuy = ticketBtnRebuy;
    this.ticketBuyDateTv = ticketBuyDateTv;
    this.ticketCentralIv = ticketCentralIv;
    this.ticketContainer = ticketContainer;
    this.ticketDemoIv = ticketDemoIv;
    this.ticketDetailTbtn = ticketDetailTbtn;
    this.ticketExDetailTv = ticketExDetailTv;
    this.ticketFooterTv = ticketFooterTv;
    this.ticketFromDateTv = ticketFromDateTv;
    this.ticketFromNameTv = ticketFromNameTv;
    this.ticketFromZoneTv = ticketFromZoneTv;
    this.ticketHeader2Tv = ticketHeader2Tv;
    this.ticketHeader3Tv = ticketHeader3Tv;
    this.ticketHeaderTv = ticketHeaderTv;
    this.ticketLowerDemoIv = ticketLowerDemoIv;
    this.ticketLowerLl = ticketLowerLl;
    this.ticketOverlayFl = ticketOverlayFl;
    this.ticketPhoneTv = ticketPhoneTv;
    this.ticketPriceTv = ticketPriceTv;
    this.ticketProfileLowerIv = ticketProfileLowerIv;
    this.ticketProfileUpperIv = ticketProfileUpperIv;
    this.ticketQRIv = ticketQRIv;
    this.ticketQrCv = ticketQrCv;
    this.ticketRebuyDetailBtn = ticketRebuyDetailBtn;
    this.ticketRefundBtn = ticketRefundBtn;
    this.ticketSecurityBg = ticketSecurityBg;
    this.ticketSecurityCV = ticketSecurityCV;
    this.ticketSecurityLbl = ticketSecurityLbl;
    this.ticketSecurityLl = ticketSecurityLl;
    this.ticketSecuritySpecV = ticketSecuritySpecV;
    this.ticketSecurityTv = ticketSecurityTv;
    this.ticketSecurityWaveV = ticketSecurityWaveV;
    this.ticketSrv = ticketSrv;
    this.ticketStamkortIdTv = ticketStamkortIdTv;
    this.ticketStatusDetailTv = ticketStatusDetailTv;
    this.ticketSv = ticketSv;
    this.ticketTicketIdTv = ticketTicketIdTv;
    this.ticketToDateTv = ticketToDateTv;
    this.ticketToNameTv = ticketToNameTv;
    this.ticketToZoneTv = ticketToZoneTv;
    this.ticketTopSpacer = ticketTopSpacer;
    this.ticketTypeDetailTv = ticketTypeDetailTv;
    this.ticketTypeTv = ticketTypeTv;
    this.ticketValidity = ticketValidity;
    this.ticketWatermarkIv = ticketWatermarkIv;
    this.ticketZones = ticketZones;
    this.ticketZonesLl = ticketZonesLl;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object on every call: the view passed to bind, whether it was inflated here
    // or supplied by the caller.
    return rootView;
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so this path never calls addView; with no
    // parent, LayoutInflater creates no layout parameters from the root element's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent rather than the inflated root, and bind needs the root itself; the parent
    // is still passed so the root's layout attributes become layout parameters suited to that
    // parent.
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout parameters made during
      // inflation.
      parent.addView(root);
    }
    // Binding runs after attaching, so when bind throws for a missing view the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the ids of fragment_ticket, not only one inflated above;
   * each call does a new lookup pass and builds a new object, so two calls on the same root give
   * two bindings that share the same views.
   */
  @NonNull
  public static FragmentTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Labeled block: any failed lookup breaks out of it to the error code after it, skipping the
    // return; control reaches the constructor call at its end only when all sixty lookups succeed.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView at any depth, not
      // rootView itself; its generic result is cast at the assignment, so a view with this id but
      // another class throws ClassCastException here rather than taking the missing-view path.
      id = R.id.horizFadeLayerFl;
      FrameLayout horizFadeLayerFl = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under the root carries this id; id still holds
      // R.id.horizFadeLayerFl, which is the name the exception then reports.
      if (horizFadeLayerFl == null) {
        break missingId;
      }

      id = R.id.ticketAddonDSBTv;
      MaterialTextView ticketAddonDSBTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketAddonDSBTv == null) {
        break missingId;
      }

      id = R.id.ticketAddonFirstLblTv;
      TextView ticketAddonFirstLblTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketAddonFirstLblTv == null) {
        break missingId;
      }

      id = R.id.ticketAddonMetroTv;
      MaterialTextView ticketAddonMetroTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketAddonMetroTv == null) {
        break missingId;
      }

      id = R.id.ticketAddons;
      LinearLayout ticketAddons = ViewBindings.findChildViewById(rootView, id);
      if (ticketAddons == null) {
        break missingId;
      }

      id = R.id.ticketAddonsFirstLl;
      LinearLayout ticketAddonsFirstLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketAddonsFirstLl == null) {
        break missingId;
      }

      id = R.id.ticketAddonsFirstTv;
      TextView ticketAddonsFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketAddonsFirstTv == null) {
        break missingId;
      }

      id = R.id.ticketAddonsMetroLblTv;
      TextView ticketAddonsMetroLblTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketAddonsMetroLblTv == null) {
        break missingId;
      }

      id = R.id.ticketAddonsMetroLl;
      LinearLayout ticketAddonsMetroLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketAddonsMetroLl == null) {
        break missingId;
      }

      id = R.id.ticketAddonsMetroTv;
      TextView ticketAddonsMetroTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketAddonsMetroTv == null) {
        break missingId;
      }

      // Worked case: if the layout lacks this view, the ten lookups above succeed, id is left as
      // R.id.ticketBgFl, the break skips the remaining forty-nine lookups, and the exception
      // message ends in the resource name for ticketBgFl.
      id = R.id.ticketBgFl;
      ConstraintLayout ticketBgFl = ViewBindings.findChildViewById(rootView, id);
      if (ticketBgFl == null) {
        break missingId;
      }

      id = R.id.ticketBottomSpacer;
      Space ticketBottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (ticketBottomSpacer == null) {
        break missingId;
      }

      id = R.id.ticketBtnClose;
      Button ticketBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ticketBtnClose == null) {
        break missingId;
      }

      id = R.id.ticketBtnRebuy;
      TextView ticketBtnRebuy = ViewBindings.findChildViewById(rootView, id);
      if (ticketBtnRebuy == null) {
        break missingId;
      }

      id = R.id.ticketBuyDateTv;
      TwoStyleTextView ticketBuyDateTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketBuyDateTv == null) {
        break missingId;
      }

      id = R.id.ticketCentralIv;
      ImageView ticketCentralIv = ViewBindings.findChildViewById(rootView, id);
      if (ticketCentralIv == null) {
        break missingId;
      }

      id = R.id.ticketContainer;
      FrameLayout ticketContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketContainer == null) {
        break missingId;
      }

      id = R.id.ticketDemoIv;
      ImageView ticketDemoIv = ViewBindings.findChildViewById(rootView, id);
      if (ticketDemoIv == null) {
        break missingId;
      }

      id = R.id.ticketDetailTbtn;
      ImageButton ticketDetailTbtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailTbtn == null) {
        break missingId;
      }

      id = R.id.ticketExDetailTv;
      TwoStyleTextView ticketExDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketExDetailTv == null) {
        break missingId;
      }

      id = R.id.ticketFooterTv;
      TextView ticketFooterTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketFooterTv == null) {
        break missingId;
      }

      id = R.id.ticketFromDateTv;
      TwoStyleTextView ticketFromDateTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketFromDateTv == null) {
        break missingId;
      }

      id = R.id.ticketFromNameTv;
      TextView ticketFromNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketFromNameTv == null) {
        break missingId;
      }

      id = R.id.ticketFromZoneTv;
      TextView ticketFromZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketFromZoneTv == null) {
        break missingId;
      }

      id = R.id.ticketHeader2Tv;
      TextView ticketHeader2Tv = ViewBindings.findChildViewById(rootView, id);
      if (ticketHeader2Tv == null) {
        break missingId;
      }

      id = R.id.ticketHeader3Tv;
      TextView ticketHeader3Tv = ViewBindings.findChildViewById(rootView, id);
      if (ticketHeader3Tv == null) {
        break missingId;
      }

      id = R.id.ticketHeaderTv;
      TextView ticketHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketHeaderTv == null) {
        break missingId;
      }

      id = R.id.ticketLowerDemoIv;
      ImageView ticketLowerDemoIv = ViewBindings.findChildViewById(rootView, id);
      if (ticketLowerDemoIv == null) {
        break missingId;
      }

      id = R.id.ticketLowerLl;
      LinearLayout ticketLowerLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketLowerLl == null) {
        break missingId;
      }

      id = R.id.ticketOverlayFl;
      FrameLayout ticketOverlayFl = ViewBindings.findChildViewById(rootView, id);
      if (ticketOverlayFl == null) {
        break missingId;
      }

      id = R.id.ticketPhoneTv;
      TwoStyleTextView ticketPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketPhoneTv == null) {
        break missingId;
      }

      id = R.id.ticketPriceTv;
      TwoStyleTextView ticketPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketPriceTv == null) {
        break missingId;
      }

      id = R.id.ticketProfileLowerIv;
      AppCompatImageView ticketProfileLowerIv = ViewBindings.findChildViewById(rootView, id);
      if (ticketProfileLowerIv == null) {
        break missingId;
      }

      id = R.id.ticketProfileUpperIv;
      AppCompatImageView ticketProfileUpperIv = ViewBindings.findChildViewById(rootView, id);
      if (ticketProfileUpperIv == null) {
        break missingId;
      }

      id = R.id.ticketQRIv;
      ImageView ticketQRIv = ViewBindings.findChildViewById(rootView, id);
      if (ticketQRIv == null) {
        break missingId;
      }

      id = R.id.ticketQrCv;
      CardView ticketQrCv = ViewBindings.findChildViewById(rootView, id);
      if (ticketQrCv == null) {
        break missingId;
      }

      id = R.id.ticketRebuyDetailBtn;
      TwoStyleButton ticketRebuyDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketRebuyDetailBtn == null) {
        break missingId;
      }

      id = R.id.ticketRefundBtn;
      MaterialButton ticketRefundBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketRefundBtn == null) {
        break missingId;
      }

      // Lookups for the app's own widget classes follow the same pattern as the platform ones;
      // only the cast target at the assignment differs.
      id = R.id.ticketSecurityBg;
      GradientView ticketSecurityBg = ViewBindings.findChildViewById(rootView, id);
      if (ticketSecurityBg == null) {
        break missingId;
      }

      id = R.id.ticketSecurityCV;
      CardView ticketSecurityCV = ViewBindings.findChildViewById(rootView, id);
      if (ticketSecurityCV == null) {
        break missingId;
      }

      id = R.id.ticketSecurityLbl;
      TextView ticketSecurityLbl = ViewBindings.findChildViewById(rootView, id);
      if (ticketSecurityLbl == null) {
        break missingId;
      }

      id = R.id.ticketSecurityLl;
      LinearLayout ticketSecurityLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketSecurityLl == null) {
        break missingId;
      }

      id = R.id.ticketSecuritySpecV;
      SpecularView ticketSecuritySpecV = ViewBindings.findChildViewById(rootView, id);
      if (ticketSecuritySpecV == null) {
        break missingId;
      }

      id = R.id.ticketSecurityTv;
      TextView ticketSecurityTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketSecurityTv == null) {
        break missingId;
      }

      id = R.id.ticketSecurityWaveV;
      WavesView ticketSecurityWaveV = ViewBindings.findChildViewById(rootView, id);
      if (ticketSecurityWaveV == null) {
        break missingId;
      }

      id = R.id.ticketSrv;
      InvisibleSurfaceView ticketSrv = ViewBindings.findChildViewById(rootView, id);
      if (ticketSrv == null) {
        break missingId;
      }

      id = R.id.ticketStamkortIdTv;
      TwoStyleTextView ticketStamkortIdTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketStamkortIdTv == null) {
        break missingId;
      }

      id = R.id.ticketStatusDetailTv;
      TwoStyleTextView ticketStatusDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatusDetailTv == null) {
        break missingId;
      }

      id = R.id.ticketSv;
      NestedScrollView ticketSv = ViewBindings.findChildViewById(rootView, id);
      if (ticketSv == null) {
        break missingId;
      }

      id = R.id.ticketTicketIdTv;
      TwoStyleTextView ticketTicketIdTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketTicketIdTv == null) {
        break missingId;
      }

      id = R.id.ticketToDateTv;
      TwoStyleTextView ticketToDateTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketToDateTv == null) {
        break missingId;
      }

      id = R.id.ticketToNameTv;
      TextView ticketToNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketToNameTv == null) {
        break missingId;
      }

      id = R.id.ticketToZoneTv;
      TextView ticketToZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketToZoneTv == null) {
        break missingId;
      }

      id = R.id.ticketTopSpacer;
      Space ticketTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (ticketTopSpacer == null) {
        break missingId;
      }

      id = R.id.ticketTypeDetailTv;
      TwoStyleTextView ticketTypeDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeDetailTv == null) {
        break missingId;
      }

      id = R.id.ticketTypeTv;
      TextView ticketTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeTv == null) {
        break missingId;
      }

      id = R.id.ticketValidity;
      ValidityDotView ticketValidity = ViewBindings.findChildViewById(rootView, id);
      if (ticketValidity == null) {
        break missingId;
      }

      id = R.id.ticketWatermarkIv;
      ImageView ticketWatermarkIv = ViewBindings.findChildViewById(rootView, id);
      if (ticketWatermarkIv == null) {
        break missingId;
      }

      id = R.id.ticketZones;
      LinearLayout ticketZones = ViewBindings.findChildViewById(rootView, id);
      if (ticketZones == null) {
        break missingId;
      }

      // Final lookup; once it passes, every local in the block holds a non-null view.
      id = R.id.ticketZonesLl;
      FlowLayoutOrg ticketZonesLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketZonesLl == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many neighbours share a
      // type, such as TextView or TwoStyleTextView, so swapping two still compiles but binds the
      // wrong view to a field. The cast of rootView runs only here, after all lookups, so a root
      // of the wrong class fails late with ClassCastException.
      return new FragmentTicketBinding((FrameLayout) rootView, horizFadeLayerFl, ticketAddonDSBTv,
          ticketAddonFirstLblTv, ticketAddonMetroTv, ticketAddons, ticketAddonsFirstLl,
          ticketAddonsFirstTv, ticketAddonsMetroLblTv, ticketAddonsMetroLl, ticketAddonsMetroTv,
          ticketBgFl, ticketBottomSpacer, ticketBtnClose, ticketBtnRebuy, ticketBuyDateTv,
          ticketCentralIv, ticketContainer, ticketDemoIv, ticketDetailTbtn, ticketExDetailTv,
          ticketFooterTv, ticketFromDateTv, ticketFromNameTv, ticketFromZoneTv, ticketHeader2Tv,
          ticketHeader3Tv, ticketHeaderTv, ticketLowerDemoIv, ticketLowerLl, ticketOverlayFl,
          ticketPhoneTv, ticketPriceTv, ticketProfileLowerIv, ticketProfileUpperIv, ticketQRIv,
          ticketQrCv, ticketRebuyDetailBtn, ticketRefundBtn, ticketSecurityBg, ticketSecurityCV,
          ticketSecurityLbl, ticketSecurityLl, ticketSecuritySpecV, ticketSecurityTv,
          ticketSecurityWaveV, ticketSrv, ticketStamkortIdTv, ticketStatusDetailTv, ticketSv,
          ticketTicketIdTv, ticketToDateTv, ticketToNameTv, ticketToZoneTv, ticketTopSpacer,
          ticketTypeDetailTv, ticketTypeTv, ticketValidity, ticketWatermarkIv, ticketZones,
          ticketZonesLl);
    }
    // Reached only through a break, with id holding the first missing view's id in lookup order;
    // getResourceName turns it into the package:type/entry form, for example ending in
    // id/ticketBgFl.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name appended; no binding object is
    // created, so the caller gets either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
