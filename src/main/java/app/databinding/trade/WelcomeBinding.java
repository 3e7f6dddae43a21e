/*
 * Abstract data-binding base holding final references to eleven views of one layout: three
 * ImageViews and eight TextViews. The generated subclass passes them in constructor parameter
 * order and fills the TextViews with localized texts.
 */
package app.databinding.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WelcomeBinding extends ViewDataBinding {

  public final TextView convenientFundingText;

  public final ImageView closeButton;

  public final ImageView iconImage;

  public final TextView loginRegisterText;

  public final TextView professionalServiceText;

  public final TextView quickQuotationText;

  public final TextView regulatoryText;

  public final TextView richProductsText;

  public final ImageView securityImage;

  public final TextView superviseText;

  public final TextView welcomeText;

  /**
   * The three ImageViews come first, then the eight TextViews. Passing TextViews in the wrong
   * positions compiles but attaches the fields to the wrong views.
   */
  public WelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ImageView iconImage, ImageView securityImage,
      TextView richProductsText, TextView convenientFundingText, TextView quickQuotationText,
      TextView professionalServiceText, TextView loginRegisterText, TextView regulatoryText,
      TextView superviseText, TextView welcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.securityImage = securityImage;
    this.richProductsText = richProductsText;
    this.convenientFundingText = convenientFundingText;
    this.quickQuotationText = quickQuotationText;
    this.professionalServiceText = professionalServiceText;
    this.loginRegisterText = loginRegisterText;
    this.regulatoryText = regulatoryText;
    this.superviseText = superviseText;
    this.welcomeText = welcomeText;
  }
}
