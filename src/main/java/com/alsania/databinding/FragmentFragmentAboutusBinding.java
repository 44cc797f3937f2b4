/*
 * Binds the about-us layout, whose root is a ScrollView, to typed references for 25 child views:
 * five CardViews, five ImageViews, seven LinearLayouts, four JustifyTextViews and four TextViews.
 * Both inflate overloads end in bind. bind looks up each view by id in a fixed order and calls the
 * private constructor only once all of them are found. The first lookup that comes back empty ends
 * the search and is thrown as a NullPointerException naming that resource. Every field is final
 * and set once, so a binding never changes after it is built.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

import me.biubiubiu.justifytext.library.JustifyTextView;

public final class FragmentFragmentAboutusBinding implements ViewBinding {
  /**
   * Root of the inflated layout, private and reachable only through getRoot. bind casts whatever
   * view it is given to ScrollView, so a layout with another root type fails with
   * ClassCastException before any binding exists.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field below is final and assigned once in the constructor. None can be null,
   * because bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final ImageView imgAboutUsLogo;

  @NonNull
  public final ImageView imgBoscoLogo;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgLinkedin;

  @NonNull
  public final ImageView imgTwitter;

  @NonNull
  public final LinearLayout lytAboutUs;

  @NonNull
  public final LinearLayout lytEmail;

  @NonNull
  public final LinearLayout lytFollowUs;

  @NonNull
  public final LinearLayout lytOurMission;

  @NonNull
  public final LinearLayout lytOurVision;

  @NonNull
  public final LinearLayout lytOurVisionAndMission;

  @NonNull
  public final LinearLayout lytPhone;

  /**
   * Typed as JustifyTextView from the justifytext library, as are tvOurMission, tvOurVision and
   * tvOurVisionAndMission. The view under each of these ids in the layout must be of that class,
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final JustifyTextView tvAboutUs;

  @NonNull
  public final TextView tvContactAddress;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final JustifyTextView tvOurMission;

  @NonNull
  public final JustifyTextView tvOurVision;

  @NonNull
  public final JustifyTextView tvOurVisionAndMission;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView txtviewaddress;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself does no checking and only stores the references.
   */
  private FragmentFragmentAboutusBinding(@NonNull ScrollView rootView, @NonNull CardView cardView,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CardView cardView4, @NonNull ImageView imgAboutUsLogo, @NonNull ImageView imgBoscoLogo,
      @NonNull ImageView imgFacebook, @NonNull ImageView imgLinkedin, @NonNull ImageView imgTwitter,
      @NonNull LinearLayout lytAboutUs, @NonNull LinearLayout lytEmail,
      @NonNull LinearLayout lytFollowUs, @NonNull LinearLayout lytOurMission,
      @NonNull LinearLayout lytOurVision, @NonNull LinearLayout lytOurVisionAndMission,
      @NonNull LinearLayout lytPhone, @NonNull JustifyTextView tvAboutUs,
      @NonNull TextView tvContactAddress, @NonNull TextView tvEmail,
      @NonNull JustifyTextView tvOurMission, @NonNull JustifyTextView tvOurVision,
      @NonNull JustifyTextView tvOurVisionAndMission, @NonNull TextView tvPhoneNumber,
      @NonNull TextView txtviewaddress) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.imgAboutUsLogo = imgAboutUsLogo;
    this.imgBoscoLogo = imgBoscoLogo;
    this.imgFacebook = imgFacebook;
    this.imgLinkedin = imgLinkedin;
    this.imgTwitter = imgTwitter;
    this.lytAboutUs = lytAboutUs;
    this.lytEmail = lytEmail;
    this.lytFollowUs = lytFollowUs;
    this.lytOurMission = lytOurMission;
    this.lytOurVision = lytOurVision;
    this.lytOurVisionAndMission = lytOurVisionAndMission;
    this.lytPhone = lytPhone;
    this.tvAboutUs = tvAboutUs;
    this.tvContactAddress = tvContactAddress;
    this.tvEmail = tvEmail;
    this.tvOurMission = tvOurMission;
    this.tvOurVision = tvOurVision;
    this.tvOurVisionAndMission = tvOurVisionAndMission;
    this.tvPhoneNumber = tvPhoneNumber;
    this.txtviewaddress = txtviewaddress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFragmentAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * A caller that passes attachToParent true must also pass a non-null parent, because addView is
   * then called on it.
   */
  @NonNull
  public static FragmentFragmentAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout params for that root, and attaching is done
    // separately on the next line.
    View root = inflater.inflate(R.layout.fragment_fragment_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFragmentAboutusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block gives every lookup one shared exit. A null result breaks out with id still
    // holding the id that failed, while success returns from inside the block, so the code after
    // it runs only on failure.
    missingId: {
      // Lookups run in the order listed. If cardView and tvEmail were both absent, only cardView's
      // id would be reported, because the first break ends the search.
      id = R.id.cardView;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of another class under this id throws ClassCastException instead of
      // breaking out with a missing-view message.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.img_about_us_logo;
      ImageView imgAboutUsLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAboutUsLogo == null) {
        break missingId;
      }

      id = R.id.img_bosco_logo;
      ImageView imgBoscoLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBoscoLogo == null) {
        break missingId;
      }

      id = R.id.img_facebook;
      ImageView imgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.img_linkedin;
      ImageView imgLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkedin == null) {
        break missingId;
      }

      id = R.id.img_twitter;
      ImageView imgTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgTwitter == null) {
        break missingId;
      }

      id = R.id.lyt_about_us;
      LinearLayout lytAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (lytAboutUs == null) {
        break missingId;
      }

      id = R.id.lyt_email;
      LinearLayout lytEmail = ViewBindings.findChildViewById(rootView, id);
      if (lytEmail == null) {
        break missingId;
      }

      id = R.id.lyt_follow_us;
      LinearLayout lytFollowUs = ViewBindings.findChildViewById(rootView, id);
      if (lytFollowUs == null) {
        break missingId;
      }

      id = R.id.lyt_our_mission;
      LinearLayout lytOurMission = ViewBindings.findChildViewById(rootView, id);
      if (lytOurMission == null) {
        break missingId;
      }

      id = R.id.lyt_our_vision;
      LinearLayout lytOurVision = ViewBindings.findChildViewById(rootView, id);
      if (lytOurVision == null) {
        break missingId;
      }

      id = R.id.lyt_our_vision_and_mission;
      LinearLayout lytOurVisionAndMission = ViewBindings.findChildViewById(rootView, id);
      if (lytOurVisionAndMission == null) {
        break missingId;
      }

      id = R.id.lyt_phone;
      LinearLayout lytPhone = ViewBindings.findChildViewById(rootView, id);
      if (lytPhone == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      JustifyTextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_contact_address;
      TextView tvContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvContactAddress == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_our_mission;
      JustifyTextView tvOurMission = ViewBindings.findChildViewById(rootView, id);
      if (tvOurMission == null) {
        break missingId;
      }

      id = R.id.tv_our_vision;
      JustifyTextView tvOurVision = ViewBindings.findChildViewById(rootView, id);
      if (tvOurVision == null) {
        break missingId;
      }

      id = R.id.tv_our_vision_and_mission;
      JustifyTextView tvOurVisionAndMission = ViewBindings.findChildViewById(rootView, id);
      if (tvOurVisionAndMission == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txtviewaddress;
      TextView txtviewaddress = ViewBindings.findChildViewById(rootView, id);
      if (txtviewaddress == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. The ScrollView cast is the only type check on
      // rootView itself, and the arguments follow the constructor's parameter order.
      return new FragmentFragmentAboutusBinding((ScrollView) rootView, cardView, cardView1, cardView2,
          cardView3, cardView4, imgAboutUsLogo, imgBoscoLogo, imgFacebook, imgLinkedin, imgTwitter,
          lytAboutUs, lytEmail, lytFollowUs, lytOurMission, lytOurVision, lytOurVisionAndMission,
          lytPhone, tvAboutUs, tvContactAddress, tvEmail, tvOurMission, tvOurVision,
          tvOurVisionAndMission, tvPhoneNumber, txtviewaddress);
    }
    // Turns the numeric id into its resource name so the message names the view, for example
    // "com.alsania:id/cardView".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the first missing view, and
    // it is thrown as a NullPointerException whichever view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
