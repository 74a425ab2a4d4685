package com.pellevik.d20;

import java.util.Random;

/**
 * This class implements dice.
 * 
 */
public class Die
{
	Random toss = new Random();
	int faces;

	public Die()
	{
		faces = 6;
	}

	public Die(int numFaces)
	{
		faces = numFaces;
	}

	public int roll()
	{
		// Gives a value from 1 to faces for any int nextInt returns, Integer.MIN_VALUE too.
		// faces must be positive.
		return Math.floorMod(toss.nextInt(), faces) + 1;
	}
}
