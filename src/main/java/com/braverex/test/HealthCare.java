package com.braverex.test;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class HealthCare implements SensorEventListener {

	/*
	 * variables use to store the values result of counter 
	 */
	float[] result_axis = new float[3];
	float[] max = new float[3];
	float[] min = new float[3];
	float sample_new;
	float sample_old;
	int axis;
	int X = 0, Y = 1, Z = 2;
	/*
	 * variables support getting values from sensor
	 */
	SensorData data;
	float[] values;
	long timestamp;
	/*
	 * varibiales support filter
	 */
	int counter;
	float DC = 0;
	/*
	 * variables support steps counter
	 */
	int CR = 0;
	int Steps;
	int Temsteps;
	int invalidsteps;
	double distance;
	int sSteps; // this variables will be used to count Number Of steps for calculate the distance. 
	double calories;
	/* 
	 * time of the last step and start time of the current 3-second period
	 */
	long time_old;
	long ptime;
	/*
	 * sensor access and person data
	 */
	private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Person _per;
    double _height, _weight;
    
	public HealthCare(Activity act, Person per){
		 mSensorManager = (SensorManager)act.getSystemService(Context.SENSOR_SERVICE);
	     mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	     _per = per;
	     _height = _per.getHeight();
	     _weight = _per.getWeight(); 
	}
	
	public void HealthCareListener(){
        mSensorManager.registerListener(this, mAccelerometer , SensorManager.SENSOR_DELAY_FASTEST);
	}
	
	public void HealthCareUnListener(){
		mSensorManager.unregisterListener(this);
	}
	
	public void resetAll(){
		Steps = 0;
		distance = 0;
		calories = 0;
	}
	
	/*
	 * get data, we read the current sample 4 times and take the average 
	 */
	protected void update_axis(){
		values = new float[3];
		for(int i=0;i<3;i++) result_axis[i] = 0;
		for(int i=0; i<4;i++){
			values = data.getValues();
			timestamp = data.getTimestamp();
			result_axis[0] += values[0];
			result_axis[1] += values[1];
			result_axis[2] += values[2];
		}
		result_axis[0] /= 4;
		result_axis[1] /= 4;
		result_axis[2] /= 4;
	}
	/*
	 * Maximum and minimum for Filter
	 */
	protected void max_min(){

		/*
		 * Maximum and minimum
		 */
		for (int j=0; j<3; j++) {
			max[j] = max[j] > result_axis[j] ? max[j] : result_axis[j];        
			min[j] = min[j] < result_axis[j] ? min[j] : result_axis[j];
			}

	}
	/*
	 * the function update the latest two samples to filter shaking
	 */
	protected void updateRegister(int axis){
		// A change of 2 or less leaves sample_new alone and copies it into sample_old, so small
		// jitter can never produce a crossing.
		if(Math.abs(result_axis[axis]-sample_new) > 2){
			sample_old = sample_new;
			sample_new = result_axis[axis];

		}else{
			sample_old = sample_new;
		}

	}
	/*
	 * function calculate the number of steps wwere take by person
	 */
	public void updateSteps(){
		counter++;
		update_axis();
		max_min();
		
		// The axis with the largest max is tracked. A tie goes to Y over X, then to Z over either.
		axis = max[X] > max[Y] ? X : Y;
		axis = max[axis] > max[Z] ? axis : Z;

		updateRegister(axis);
		// Every 50 samples DC becomes the midpoint of max and min on that axis, and both are
		// cleared to 0. Before the first 50 samples, DC stays 0.
		if(counter == 50){
			DC = (max[axis] + min[axis]) / 2;
			for (int j=0; j<3; j++) {
				min[j] = 0;
				max[j] = 0;
			}

			counter =0;
		}
		// Only a downward crossing of DC between the last two registered samples is a step
		// candidate.
		if(sample_old > DC && DC > sample_new){
			Temsteps =1;
				
			/**
			 * here we calculate the time between step and step
			 * to compute this distance and calories in each 3 seconds
			 */
			long differtime = timestamp - time_old;
			long addTime = 200000000;
			long page = (long) 3e9;
			
			double dis3s = 0; // this variable store value of distance in each 3 seconds
			double sp3s = 0; // this variable in order to calculate the calories in each 3 seconds
			int _step = 0; // this variable use to temporary save number of steps in each 3 seconds
			
			// Event timestamps are in nanoseconds, so a candidate is valid only 0.2 s to 3 s after
			// the last accepted one.
			if((addTime <= differtime) && (differtime <= page)){
			  invalidsteps =0;
			}
			else{ 
				invalidsteps =1;
				Temsteps = 0;
			}
			if((invalidsteps ==0) && (Temsteps == 1)){
				CR++;
				time_old = timestamp;
			}
			else{
				// Any invalid interval ends the run, and CR grows only on consecutive valid
				// candidates.
				CR =0;
				Temsteps =0;
			}
			
			// Each candidate before the first step, or a gap over 3 s, restarts the period; resting
			// calories are added once at the start (or after resetAll) and once per gap.
			if(Steps == 0 || differtime > page){
				time_old = timestamp; // this line: when step + 1, time_old have the same value of timestamp;
				ptime = timestamp;
				sSteps = Steps; // 2 line above update time_old and ptime
				if(calories == 0 || differtime > page) calories += Calories.getCalories_Rel(_weight);
				
			}
			// Steps grows only from the third valid candidate in a row, so isolated swings are not
			// counted.
			if((invalidsteps ==0) && (Temsteps == 1) && (CR >=3)){		
				Steps = Steps +Temsteps;
			}
			// Every 3 s, the steps since sSteps become distance, and that distance over 3 s is
			// passed on as speed.
			if((timestamp - ptime) >= page){
				ptime = timestamp;
				_step = Steps - sSteps;
				dis3s = Distance.getDistance(_height, _step);
				distance += dis3s;
				sSteps = Steps;
				sp3s = dis3s/3;
				calories += Calories.getCalories_Act(_weight, sp3s);
			}
		}	
		
	}	
	

	/*
	 * Return the number of steps.
	 */
	public int getStepCounter(){
		return Steps;
	}	
	public double getDistance(){
		return distance;
	}
	public double getCalories(){
		return calories;
	}
	
	/*
	 * Get data from sensor
	 */
	public void onAccuracyChanged(Sensor arg0, int arg1) {
		
	}
	public void onSensorChanged(SensorEvent event) {
        // Each event replaces data and runs one counter update before returning.
        data = new SensorData();
		data.setValues(event.values);
		data.setTimestamp(event.timestamp);
		updateSteps();

		
	}
	
	/*
	 * class save values take from sensor 
	 */
	public class SensorData{
		float[] values;
		long timestamp;
		public SensorData(){
			
		}
		public SensorData(float[] values,long timestamp){
			this.values = values;
			this.timestamp = timestamp;
		}
		public float[] getValues() {
			return values;
		}
		public void setValues(float[] values) {
			this.values = values;
		}
		public long getTimestamp() {
			return timestamp;
		}
		public void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}
		
	}
}
