/*
 * Estimates the distance covered in one 3-second window from height and step count, crediting each
 * step with a larger share of height as the step rate rises.
 */
package com.braverex.test;

public class Distance {
	/** 
	 * function will return distance of person in each 3 seconds 
	 */
	public static double getDistance(double height, int stp3s){
		double distance = 0.0;
		switch(stp3s){
		case 0: distance = (height/5) * stp3s;break;
		case 1: distance = (height/5) * stp3s;break;
		case 2: distance = (height/5) * stp3s;break;
		case 3: distance = (height/4) * stp3s;break;
		// For example, height 1.8 with 4 steps gives (1.8/3)*4 = 2.4.
		case 4: distance = (height/3) * stp3s;break;
		case 5: distance = (height/2) * stp3s;break;
		default: distance = (height/2) * stp3s;break;
		}
		return distance;
	}
}
