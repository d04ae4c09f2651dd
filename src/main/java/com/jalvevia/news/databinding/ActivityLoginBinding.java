/*
 * Gives typed, non-null access to the login screen's views from R.layout.activity_login. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up every child by
 * id and only then calls the private constructor, so a binding exists only when all nineteen views
 * were found. The references are final, so one binding stays tied to one view tree, and getRoot
 * returns its top ConstraintLayout for the caller to display.
 */
package com.jalvevia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.jalvevia.news.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and typed ConstraintLayout because bind casts the root it was given; it is
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final MaterialCardView cardGetPasswordLink;

  @NonNull
  public final LinearLayoutCompat cardPasswordDialog;

  @NonNull
  public final MaterialCardView cardYoutubePasswordLink;

  @NonNull
  public final ShapeableImageView icChangeLanguage;

  @NonNull
  public final ShapeableImageView imgGetPasswordLink;

  @NonNull
  public final ShapeableImageView imgYoutubePasswordLink;

  @NonNull
  public final LinearLayoutCompat layoutTimer;

  @NonNull
  public final MaterialToolbar mainToolbar;

  @NonNull
  public final TextInputLayout passwordBox;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvEnterPassword;

  @NonNull
  public final TextView tvFullTimer;

  @NonNull
  public final MaterialTextView tvGetPasswordLink;

  @NonNull
  public final TextView tvUntil;

  @NonNull
  public final TextView tvYouHave;

  @NonNull
  public final MaterialTextView tvYoutubePasswordLink;

  /**
   * Private, so the only way to get an instance is through bind, which passes arguments already
   * checked for null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEnter,
      @NonNull Button btnLogin, @NonNull MaterialCardView cardGetPasswordLink,
      @NonNull LinearLayoutCompat cardPasswordDialog,
      @NonNull MaterialCardView cardYoutubePasswordLink,
      @NonNull ShapeableImageView icChangeLanguage, @NonNull ShapeableImageView imgGetPasswordLink,
      @NonNull ShapeableImageView imgYoutubePasswordLink,
      @NonNull LinearLayoutCompat layoutTimer, @NonNull MaterialToolbar mainToolbar,
      @NonNull TextInputLayout passwordBox, @NonNull TextInputEditText passwordInput,
      @NonNull ProgressBar progressBar, @NonNull TextView tvEnterPassword,
      @NonNull TextView tvFullTimer, @NonNull MaterialTextView tvGetPasswordLink,
      @NonNull TextView tvUntil, @NonNull TextView tvYouHave,
      @NonNull MaterialTextView tvYoutubePasswordLink) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnLogin = btnLogin;
    this.cardGetPasswordLink = cardGetPasswordLink;
    this.cardPasswordDialog = cardPasswordDialog;
    this.cardYoutubePasswordLink = cardYoutubePasswordLink;
    this.icChangeLanguage = icChangeLanguage;
    this.imgGetPasswordLink = imgGetPasswordLink;
    this.imgYoutubePasswordLink = imgYoutubePasswordLink;
    this.layoutTimer = layoutTimer;
    this.mainToolbar = mainToolbar;
    this.passwordBox = passwordBox;
    this.passwordInput = passwordInput;
    this.progressBar = progressBar;
    this.tvEnterPassword = tvEnterPassword;
    this.tvFullTimer = tvFullTimer;
    this.tvGetPasswordLink = tvGetPasswordLink;
    this.tvUntil = tvUntil;
    this.tvYouHave = tvYouHave;
    this.tvYoutubePasswordLink = tvYoutubePasswordLink;
  }

  /**
   * Returns the very root that was passed to bind, not a fresh inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes are not turned into
   * LayoutParams from a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. The parent is still passed so that LayoutParams for the root are generated from it,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // With attachToParent true, parent must be non-null despite its @Nullable mark, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be any view whose descendants carry these ids, such as one inflated elsewhere. It
   * must itself be a ConstraintLayout, or the cast at the end throws ClassCastException, and that
   * happens only after all nineteen lookups succeed.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out so its id is reported.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error code,
    // with id still holding the id that failed. Example: if btn_enter is found but btn_login is
    // not, id equals R.id.btn_login at the break and the message names btn_login.
    missingId: {
      // Checks run in this fixed order, so when several views are missing only the first one in
      // this order is reported.
      id = R.id.btn_enter;
      // findChildViewById's generic return lets the result be assigned to Button without a written
      // cast; a view of another class under that id fails with ClassCastException on assignment.
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.card_get_password_link;
      MaterialCardView cardGetPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (cardGetPasswordLink == null) {
        break missingId;
      }

      id = R.id.card_password_dialog;
      LinearLayoutCompat cardPasswordDialog = ViewBindings.findChildViewById(rootView, id);
      if (cardPasswordDialog == null) {
        break missingId;
      }

      id = R.id.card_youtube_password_link;
      MaterialCardView cardYoutubePasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (cardYoutubePasswordLink == null) {
        break missingId;
      }

      id = R.id.ic_change_language;
      ShapeableImageView icChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (icChangeLanguage == null) {
        break missingId;
      }

      id = R.id.img_get_password_link;
      ShapeableImageView imgGetPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (imgGetPasswordLink == null) {
        break missingId;
      }

      id = R.id.img_youtube_password_link;
      ShapeableImageView imgYoutubePasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (imgYoutubePasswordLink == null) {
        break missingId;
      }

      id = R.id.layout_timer;
      LinearLayoutCompat layoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      MaterialToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.password_box;
      TextInputLayout passwordBox = ViewBindings.findChildViewById(rootView, id);
      if (passwordBox == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_enter_password;
      TextView tvEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPassword == null) {
        break missingId;
      }

      id = R.id.tv_fullTimer;
      TextView tvFullTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvFullTimer == null) {
        break missingId;
      }

      id = R.id.tv_get_password_link;
      MaterialTextView tvGetPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPasswordLink == null) {
        break missingId;
      }

      id = R.id.tv_until;
      TextView tvUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvUntil == null) {
        break missingId;
      }

      id = R.id.tv_you_have;
      TextView tvYouHave = ViewBindings.findChildViewById(rootView, id);
      if (tvYouHave == null) {
        break missingId;
      }

      id = R.id.tv_youtube_password_link;
      MaterialTextView tvYoutubePasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (tvYoutubePasswordLink == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast of rootView is the last check
      // that can fail.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnEnter, btnLogin,
          cardGetPasswordLink, cardPasswordDialog, cardYoutubePasswordLink, icChangeLanguage,
          imgGetPasswordLink, imgYoutubePasswordLink, layoutTimer, mainToolbar, passwordBox,
          passwordInput, progressBar, tvEnterPassword, tvFullTimer, tvGetPasswordLink, tvUntil,
          tvYouHave, tvYoutubePasswordLink);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows a
    // readable id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout missing a required id fails when bind runs
    // rather than when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
