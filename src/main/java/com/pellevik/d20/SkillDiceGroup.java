package com.pellevik.d20;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A compound row made of a label, a modifier box and a die button, built from the skilldicegroup
 * layout.
 */
public class SkillDiceGroup extends LinearLayout {

	private TextView mTitle;
    private EditText mSkill;
    private DiceButton mDice;	

	public SkillDiceGroup(Context context, AttributeSet attrs) {
		// attrs goes to the superclass too, so the XML id and layout attributes apply to this view.
		super(context, attrs);
		
		// Inflating with attachToRoot set to false and then calling addView puts the inflated root
		// inside this layout as a single child.
		View skillDiceGroup = LayoutInflater.from(context).inflate(R.layout.skilldicegroup, this, false);
		super.addView(skillDiceGroup);

		mTitle = (TextView) skillDiceGroup.findViewById(R.id.skillTitle);
	    mSkill = (EditText) skillDiceGroup.findViewById(R.id.skillModifier);
	    mDice = (DiceButton) skillDiceGroup.findViewById(R.id.dice);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkillDiceGroup);
        String labelText = a.getString(R.styleable.SkillDiceGroup_labelText);
        a.recycle();
    	
    	mTitle.setText(labelText);
    	
    	// This replaces the button's own click listener, so rolls go through the wrapper below,
    	// which sets the modifier first.
    	mDice.setOnClickListener(mDiceButtonListener);
    	
    	Typeface font = Typeface.createFromAsset(context.getAssets(), "EvilSporkGirl.ttf");
    	
    	
    	mTitle.setTypeface(font);
    	mSkill.setTypeface(font);
	}

	private View.OnClickListener mDiceButtonListener = new View.OnClickListener() {
		public void onClick(View v) {
			
			Integer newValue;
			// An empty modifier box counts as 0. Text that is not an int, such as a lone minus
			// sign, rolls nothing.
			if(mSkill.getText().length() == 0) { 
                newValue = 0;
			} else {
				try {
					newValue = Integer.parseInt(mSkill.getText().toString()); 
				} catch (NumberFormatException e) {
					return;
				}
			}
			mDice.setModifier(newValue);
			mDice.onClick(v);
		}		
	};

	// Every row inflates the same layout, so its modifier box has the same id as every other
	// row's and their saved text would overwrite each other. It is kept under this row's id.
	@Override
	protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
		container.put(getId(), mSkill.onSaveInstanceState());
	}

	@Override
	protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
		Parcelable state = container.get(getId());
		if(state != null) {
			mSkill.onRestoreInstanceState(state);
		}
	}

	public String getText() {
		return mTitle.getText().toString();
	}
	public void setText(String val) {
		mTitle.setText(val);
	}
}
