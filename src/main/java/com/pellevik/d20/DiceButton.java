/*
 * Shows one roll of a die in a dialog; the die's side count comes from the numSides XML attribute.
 * The constructor reads that attribute and builds the Die, and each click rolls it, adds the
 * modifier last set through setModifier and reports the result. SkillDiceGroup sets the modifier
 * and then calls onClick itself.
 */
package com.pellevik.d20;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

class DiceButton extends Button implements View.OnClickListener {

	/**
	 * Kept as the attribute text and parsed again wherever a number is needed, so it must hold an
	 * int.
	 */
	protected String numSides;

	protected Die mDie;
	
	protected Integer modifier = 0;
	
    public DiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
    	TypedArray ta = getContext().obtainStyledAttributes(attrs,
                 R.styleable.DiceButton);
    	numSides = ta.getString(R.styleable.DiceButton_numSides);
    	ta.recycle();
    	mDie = new Die(Integer.parseInt(numSides));
    }

    public void setModifier(Integer mod)
    {
    	modifier = mod;
    }
    
    public Integer getNumSides()
    {
    	return Integer.parseInt(numSides);
    }
    
    public void onClick(final View view){
    	
    	int roll = mDie.roll();
    	int total = roll + modifier.intValue();
    	
    	String alertTitle = "Random Roll: d"+numSides;
    	
        // A roll equal to the side count is flagged, so a d20 showing 20 gets the title "Random
        // Roll: d20 - NATURAL 20".
        if(roll == Integer.parseInt(numSides)){
        	alertTitle += " - NATURAL "+numSides;
        }
        
        String message = "Roll: "+Integer.toString(roll);
        
        // With a zero modifier only the roll is shown; roll 7 with modifier 3 reads "Roll: 7
        // Modifier: 3 Total: 10".
        if(modifier != 0){
        	message += " Modifier: "+Integer.toString(modifier)+" Total: "+Integer.toString(total);
        }
        
        AlertDialog alert_dialog = new AlertDialog.Builder(view.getContext()).create();
    	alert_dialog.setTitle(alertTitle);
    	alert_dialog.setMessage(message);
    	alert_dialog.setButton("OK", new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int which) {
    	      return;
    	} });
    	alert_dialog.show();
    	
    }
}
