package com.pellevik.d20;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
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
		// attrs is read below but not passed to the superclass, so LinearLayout ignores the XML
		// layout attributes on this view.
		super(context);
		
		// Inflating with attachToRoot set to false and then calling addView puts the inflated root
		// inside this layout as a single child.
		View skillDiceGroup = LayoutInflater.from(context).inflate(R.layout.skilldicegroup, this, false);
		super.addView(skillDiceGroup);

		mTitle = (TextView) skillDiceGroup.findViewById(R.id.skillTitle);
	    mSkill = (EditText) skillDiceGroup.findViewById(R.id.skillModifier);
	    mDice = (DiceButton) skillDiceGroup.findViewById(R.id.dice);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkillDiceGroup);
        String foo = a.getString(R.styleable.SkillDiceGroup_labelText);
    	
    	mTitle.setText(foo);
    	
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
			// An empty modifier box counts as 0. Non-numeric text makes parseInt throw.
			if(mSkill.getText().length() == 0) { 
                newValue = 0;
			} else {
				newValue = Integer.parseInt(mSkill.getText().toString()); 
			}
			mDice.setModifier(newValue);
			mDice.onClick(v);
		}		
	};

	public String getText() {
		return mTitle.getText().toString();
	}
	public void setText(String val) {
		mTitle.setText(val);
	}
}
