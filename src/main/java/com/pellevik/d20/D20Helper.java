package com.pellevik.d20;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Main screen: styles the section headings and HP fields with asset fonts and wires the four HP
 * step buttons to the current HP field.
 */
public class D20Helper extends Activity {
	
	public static final String PREFS_NAME = "d20-Prefs";
	
	private TextView mCurrentHP;
	private TextView mTotalHP;
	private SkillDiceGroup [] skillDice;

	/**
	 * Each HP listener reads the field fresh on every click, so it always acts on the value the
	 * user last typed. An empty field counts as 0, so the first press gives -1, -10, 1 or 10. Text
	 * that is not an int, such as a lone minus sign, is left as it is.
	 */
	private View.OnClickListener mHpDownOneListener = new View.OnClickListener() {
		public void onClick(View v) {
			
			TextView mCurrentHp = (TextView)findViewById(R.id.editCurrentHp);

			Integer newValue;
			if(mCurrentHp.getText().length() == 0) { 
                newValue = -1;
			} else {
				try {
					newValue = Integer.parseInt(mCurrentHp.getText().toString()) - 1;
				} catch (NumberFormatException e) {
					return;
				}
			}
			mCurrentHp.setText(newValue.toString());
		}
	};
	/**
	 * Same as the minus-one listener with a step of 10. An empty field gives -10 and "7" gives -3.
	 */
	private View.OnClickListener mHpDownTenListener = new View.OnClickListener() {
		public void onClick(View v) {
			TextView mCurrentHp = (TextView)findViewById(R.id.editCurrentHp);

			Integer newValue;
			if(mCurrentHp.getText().length() == 0) { 
                newValue = -10;
			} else {
				try {
					newValue = Integer.parseInt(mCurrentHp.getText().toString()) - 10;
				} catch (NumberFormatException e) {
					return;
				}
			}
			mCurrentHp.setText(newValue.toString());
		}
	};
	/**
	 * Adds 1 to current HP. An empty field counts as 0 and gives 1.
	 */
	private View.OnClickListener mHpUpOneListener = new View.OnClickListener() {
		public void onClick(View v) {
			TextView mCurrentHp = (TextView)findViewById(R.id.editCurrentHp);

			Integer newValue;
			if(mCurrentHp.getText().length() == 0) { 
                newValue = 1;
			} else {
				try {
					newValue = Integer.parseInt(mCurrentHp.getText().toString()) + 1;
				} catch (NumberFormatException e) {
					return;
				}
			}
			mCurrentHp.setText(newValue.toString());
		}
	};
	/**
	 * Adds 10 to current HP. An empty field counts as 0 and gives 10.
	 */
	private View.OnClickListener mHpUpTenListener = new View.OnClickListener() {
		public void onClick(View v) {
			TextView mCurrentHp = (TextView)findViewById(R.id.editCurrentHp);

			Integer newValue;
			if(mCurrentHp.getText().length() == 0) { 
                newValue = 10;
			} else {
				try {
					newValue = Integer.parseInt(mCurrentHp.getText().toString()) + 10;
				} catch (NumberFormatException e) {
					return;
				}
			}
			mCurrentHp.setText(newValue.toString());
		}
	};
	
    /**
     * The layout must be set before any findViewById call, or every lookup below returns null.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

		// Set up section headings
		TextView dieRollerHeading = (TextView) findViewById(R.id.dieRollerHeading);
		TextView hpChangerHeading = (TextView) findViewById(R.id.hpChangerHeading);
		TextView attackRollerHeading = (TextView) findViewById(R.id.attackRollerHeading);
		TextView skillRollerHeading = (TextView) findViewById(R.id.skillRollerHeading);
		TextView initiativeHeading = (TextView) findViewById(R.id.initiativeHeading);

		// Set up text views
		TextView totalHP = (TextView) findViewById(R.id.totalHp);
		TextView currentHP = (TextView) findViewById(R.id.currentHp);
		TextView editTotalHP = (TextView) findViewById(R.id.editTotalHp);
		TextView editCurrentHP = (TextView) findViewById(R.id.editCurrentHp);
		
		// Set up our typefaces
		Typeface font = Typeface.createFromAsset(getAssets(), "DUNGRG__.TTF");
		Typeface evilSporkGirl = Typeface.createFromAsset(getAssets(), "EvilSporkGirl.ttf");

		// Set the headings to the dungeon font
		dieRollerHeading.setTypeface(font);
		hpChangerHeading.setTypeface(font);
		attackRollerHeading.setTypeface(font);
		skillRollerHeading.setTypeface(font);
		initiativeHeading.setTypeface(font);
		
		// Set the textview labels to the cooler font
		totalHP.setTypeface(evilSporkGirl);
		currentHP.setTypeface(evilSporkGirl);
		editTotalHP.setTypeface(evilSporkGirl);
		editCurrentHP.setTypeface(evilSporkGirl);

		// buttons for hp changers
		Button minusOneHp = (Button)findViewById(R.id.minusOneHp);
		Button minusTenHp = (Button)findViewById(R.id.minusTenHp);
		Button plusOneHp = (Button)findViewById(R.id.plusOneHp);
		Button plusTenHp = (Button)findViewById(R.id.plusTenHp);

		// add onclicklisteners for hp changers
		minusOneHp.setOnClickListener(mHpDownOneListener);
		minusTenHp.setOnClickListener(mHpDownTenListener);
		plusOneHp.setOnClickListener(mHpUpOneListener);
		plusTenHp.setOnClickListener(mHpUpTenListener);

    }
	
// End Class definition
}
