/*
 * Holds the fifteen interactive widgets of a settings layout as final public fields, so callers
 * reach them without looking them up by id. Subclasses resolve the views and pass them in, this
 * class only stores them, and bind turns an inflated view back into its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSettingsBinding extends BaseBinding {

	public static final int DEFAULT_FLAGS = 0;

	/**
	 * In AppSettingsBinding this is btnIntentCopy; the second and third buttons are btnIntentTest
	 * and btnSelectApp.
	 */
	public final Button firstButton;

	public final Button secondButton;

	public final Button thirdButton;

	/**
	 * In AppSettingsBinding the four check boxes are chkBipsEnableLong, chkStartSingleClick,
	 * chkUseDirectNotification and chkVibLongpress, in that order.
	 */
	public final CheckBox firstCheckBox;

	public final CheckBox secondCheckBox;

	public final CheckBox thirdCheckBox;

	public final CheckBox fourthCheckBox;

	public final RadioGroup radioGroup;

	public final SeekBar firstSeekBar;

	public final SeekBar secondSeekBar;

	/**
	 * In AppSettingsBinding the five spinners are spn1stClickPeriod, spnApp, spnClickPeriod,
	 * spnIntent and spnSingleClickWait, in that order.
	 */
	public final Spinner firstSpinner;

	public final Spinner secondSpinner;

	public final Spinner thirdSpinner;

	public final Spinner fourthSpinner;

	public final Spinner fifthSpinner;

	public BaseSettingsBinding(Object application, View description,
							   Button buttonOne, Button buttonTwo, Button buttonThree,
							   CheckBox checkBoxOne, CheckBox checkBoxTwo, CheckBox checkBoxThree, CheckBox checkBoxFour,
							   RadioGroup radioGroup,
							   SeekBar seekBarOne, SeekBar seekBarTwo,
							   Spinner spinnerOne, Spinner spinnerTwo, Spinner spinnerThree, Spinner spinnerFour, Spinner spinnerFive
	) {
		// The fields are assigned only after this call returns, so code running inside the super
		// constructor sees them as null.
		super(application, description, 0);
		this.firstButton = buttonOne;
		this.secondButton = buttonTwo;
		this.thirdButton = buttonThree;
		this.firstCheckBox = checkBoxOne;
		this.secondCheckBox = checkBoxTwo;
		this.thirdCheckBox = checkBoxThree;
		this.fourthCheckBox = checkBoxFour;
		this.radioGroup = radioGroup;
		this.firstSeekBar = seekBarOne;
		this.secondSeekBar = seekBarTwo;
		this.firstSpinner = spinnerOne;
		this.secondSpinner = spinnerTwo;
		this.thirdSpinner = spinnerThree;
		this.fourthSpinner = spinnerFour;
		this.fifthSpinner = spinnerFive;
	}

	/** Binds a view inflated from a settings layout; the mapper picks the class by the root tag. */
	public static BaseSettingsBinding bind(View view) {
		// A view already holding a binding in its R.id.dataBinding tag gets that instance back;
		// the result is cast to BaseSettingsBinding here, so a layout mapped to another binding
		// class fails with ClassCastException.
		return DataBindingUtil.bind(view);
	}

}
