package com.braverex.test;

/*
 * the person who walks: height in cm, weight in kg
 */
public class Person {
	double height;
	double weight;
	public Person(double height, double weight){
		this.height = height;
		this.weight = weight;
	}
	public double getHeight() {
		return height;
	}
	public double getWeight() {
		return weight;
	}
}
