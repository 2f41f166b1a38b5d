/*
 * Read-only details of a provider: a location given as where, name, and longitude and latitude
 * strings; call and order counts; an integer score and three float scores; age; an int recommended
 * flag; and two phone numbers. No field has a setter.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ProviderDetailMeta implements Serializable {

	String location_where;
	/**
	 * The coordinates are text here, just as ProviderLocationPatchMeta writes them, so they must
	 * be parsed before being used as numbers.
	 */
	String location_longitude;
	String location_latitude;
	int calls_number;
	int score;
	String location_name;
	float score_1;
	float score_2;
	float score_3;
	int total_in_orders;
	String age;
	int recommended;
	String telephone;
	String landline;

	public String getLocation_where() {
		return location_where;
	}

	public String getLocation_longitude() {
		return location_longitude;
	}

	public String getLocation_latitude() {
		return location_latitude;
	}

	public int getCalls_number() {
		return calls_number;
	}

	public int getScore() {
		return score;
	}

	public String getLocation_name() {
		return location_name;
	}

	public float getScore_1() {
		return score_1;
	}

	public float getScore_2() {
		return score_2;
	}

	public float getScore_3() {
		return score_3;
	}

	public int getTotal_in_orders() {
		return total_in_orders;
	}

	public String getAge() {
		return age;
	}

	public int getRecommended() {
		return recommended;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getLandline() {
		return landline;
	}
}
