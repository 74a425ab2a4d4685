/*
 * Robolectric tests for the D20Helper activity that check hit-point stepping, dice dialogs, skill
 * rolls and a Die edge case. Each test gets a freshly set-up activity from start(). The helpers
 * reach widgets by resource id and read dialogs through ShadowAlertDialog's latest-dialog record.
 * fixRolls swaps a die's Random so that the titles and messages can be compared exactly.
 */
package com.pellevik.d20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Uses the started D20Helper screen as a person would: types into its boxes, presses its buttons and reads its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class D20HelperTest {

	/**
	 * Kept so that a test can call recreate() to rebuild the activity, which replaces the instance
	 * held in activity.
	 */
	private ActivityController<D20Helper> controller;
	private D20Helper activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(D20Helper.class).setup();
		activity = controller.get();
	}

	private void press(View root, int id) {
		root.findViewById(id).performClick();
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private void type(View root, int id, String value) {
		((TextView) root.findViewById(id)).setText(value);
	}

	/**
	 * Gives the most recent AlertDialog shown in the test, so an assertSame against an earlier
	 * dialog proves that the last action opened no new one.
	 */
	private AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	private String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** Makes the die give these rolls, in turn, from its own roll(). */
	private void fixRolls(DiceButton button, int... rolls) {
		// Only the no-argument nextInt is overridden, and each call returns the next listed roll
		// less one. A die tossed more times than rolls holds makes next run past the end and
		// throws ArrayIndexOutOfBoundsException.
		button.mDie.toss = new Random() {
			int next = 0;
			@Override
			public int nextInt() {
				return rolls[next++] - 1;
			}
		};
	}

	@Test
	public void hpButtonsStepCurrentHpFromEmpty() {
		View screen = activity.getWindow().getDecorView();
		type(screen, R.id.editTotalHp, "30");
		// Current HP starts empty, and the steps are traced here: +10 gives 10, -1 gives 9, -10
		// gives -1, +1 gives 0. Negative values are shown as they are.
		int[] buttons = { R.id.plusTenHp, R.id.minusOneHp, R.id.minusTenHp, R.id.plusOneHp };
		String[] shown = { "10", "9", "-1", "0" };
		for (int i = 0; i < buttons.length; i++) {
			press(screen, buttons[i]);
			assertEquals(shown[i], text(screen, R.id.editCurrentHp));
		}
		assertEquals("30", text(screen, R.id.editTotalHp));

		// A lone minus sign is not a number, so the plus-one button leaves the box as typed.
		type(screen, R.id.editCurrentHp, "-");
		press(screen, R.id.plusOneHp);
		assertEquals("-", text(screen, R.id.editCurrentHp));
	}

	/** Presses a dice button of the main screen and gives the dialog it opens. */
	private AlertDialog openForm(int buttonId) {
		press(activity.findViewById(R.id.buttonsDice), buttonId);
		return latestDialog();
	}

	/** Sets count and modifier in a dice dialog, presses Roll and gives the result dialog. */
	private AlertDialog roll(AlertDialog form, String count, String modifier) {
		View root = form.findViewById(R.id.layout_root);
		type(root, R.id.numDice, count);
		type(root, R.id.rollModifier, modifier);
		press(root, R.id.roll);
		return latestDialog();
	}

	@Test
	public void diceButtonRollsCountOfDicePlusModifier() {
		AlertDialog form = openForm(R.id.d6Button);
		assertEquals("Random Roll: d6", title(form));
		assertEquals("d6 +", text(form.findViewById(R.id.layout_root), R.id.rollPlus));

		AlertDialog result = roll(form, "3", "2");
		// The message takes the form "3+5+2+2 = 12": the die rolls and then the modifier, joined
		// by plus signs, then " = " and the sum. The title repeats the sum, as in "Random Roll:
		// 3d6+2: 12".
		String[] sides = message(result).split(" = ");
		String[] rolls = sides[0].split("\\+");
		assertEquals(4, rolls.length);
		int total = 0;
		for (String roll : rolls) {
			total += Integer.parseInt(roll);
		}
		for (int i = 0; i < 3; i++) {
			int roll = Integer.parseInt(rolls[i]);
			assertTrue(roll >= 1 && roll <= 6);
		}
		assertEquals("2", rolls[3]);
		assertEquals(Integer.toString(total), sides[1]);
		assertEquals("Random Roll: 3d6+2: " + total, title(result));

		form = openForm(R.id.d6Button);
		// An empty count or a lone minus sign as modifier opens no result dialog, so the form is
		// still the latest dialog.
		assertSame(form, roll(form, "", "2"));
		assertSame(form, roll(form, "3", "-"));
	}

	@Test
	public void diceButtonShowsModifierWithItsSign() {
		DiceButtonMulti d6 = activity.findViewById(R.id.d6Button);
		// A negative modifier keeps its own sign, as in "-2". A zero modifier is dropped from the
		// title, and the message then shows only the rolls, with no " = total".
		String[][] cases = {
			{ "-2", "Random Roll: 3d6-2: 8", "3+5+2-2 = 8" },
			{ "0", "Random Roll: 3d6: 10", "3+5+2" },
		};
		for (String[] c : cases) {
			fixRolls(d6, 3, 5, 2);
			AlertDialog result = roll(openForm(R.id.d6Button), "3", c[0]);
			assertEquals(c[1], title(result));
			assertEquals(c[2], message(result));
		}
	}

	@Test
	public void skillRowRollsD20PlusItsModifierKeptOnRecreate() {
		type(activity.findViewById(R.id.skill_arcana), R.id.skillModifier, "5");
		// The modifier typed before recreation must still be in the rebuilt row.
		activity = controller.recreate().get();
		SkillDiceGroup arcana = activity.findViewById(R.id.skill_arcana);
		assertEquals("Arcana", arcana.getText());
		press(arcana, R.id.dice);
		AlertDialog result = latestDialog();
		String[] words = message(result).split(" ");
		// For a message "Roll: 14 Modifier: 5 Total: 19", the second word is the bare roll, here
		// 14.
		int roll = Integer.parseInt(words[1]);
		assertTrue(roll >= 1 && roll <= 20);
		assertEquals("Roll: " + roll + " Modifier: 5 Total: " + (roll + 5), message(result));
		assertEquals(roll == 20 ? "Random Roll: d20 - NATURAL 20" : "Random Roll: d20", title(result));
	}

	@Test
	public void naturalTwentyOnlyOnTheDiesTopFace() {
		SkillDiceGroup attack = activity.findViewById(R.id.attack_roll);
		// 20 is the top face of a d20 and gets the NATURAL 20 title, while 19 does not.
		int[] rolls = { 20, 19 };
		String[] titles = { "Random Roll: d20 - NATURAL 20", "Random Roll: d20" };
		for (int i = 0; i < rolls.length; i++) {
			fixRolls(attack.findViewById(R.id.dice), rolls[i]);
			press(attack, R.id.dice);
			assertEquals(titles[i], title(latestDialog()));
		}
	}

	@Test
	public void emptyModifierBoxRollsTheBareDieAndALoneMinusRollsNothing() {
		SkillDiceGroup initiative = activity.findViewById(R.id.initiative_roll);
		fixRolls(initiative.findViewById(R.id.dice), 12);
		press(initiative, R.id.dice);
		AlertDialog result = latestDialog();
		// With the modifier box empty, the message holds only the roll, with no Modifier or Total
		// part.
		assertEquals("Roll: 12", message(result));

		type(initiative, R.id.skillModifier, "-");
		press(initiative, R.id.dice);
		assertSame(result, latestDialog());
	}

	@Test
	public void dieRollsOneToFacesEvenForMinValue() {
		Die die = new Die(20);
		die.toss = new Random() {
			@Override
			public int nextInt() {
				// Integer.MIN_VALUE is the one int whose negation and Math.abs stay negative, so
				// it tests that the result stays within 1 to 20 at this extreme.
				return Integer.MIN_VALUE;
			}
		};
		int roll = die.roll();
		assertTrue("gave " + roll, roll >= 1 && roll <= 20);
	}
}
