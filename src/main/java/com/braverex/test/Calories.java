package com.braverex.test;

public class Calories {
	static double calories;

	public Calories(){

	}
	
	/** 
	 * function will return calories in each second 
	 * Met/For walking :N = (5km)
	 */
	public static double getCalories_Act(double w, double s)
    {
		// For example, w = 60 and s = 0.5 give 4.5 * 0.5 * 60 / 1800 = 0.075.
		calories = (4.5 * s  * w) / 1800;
        return calories;
    }
	
	/** 
	 * function will return calories in each second 
	 * Met/For walking :N = (5km)
	 */
	public static double getCalories_Rel(double w){
		calories = w / 1800;
		return calories;
	}
}
