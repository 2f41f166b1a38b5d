package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.List;
import java.io.Serializable;

public class ProviderDetailMeta implements Serializable {

	String location_where;
	String location_longitude;
	String location_latitude;
	String calls_number;
	int score;
	String location_name;
	String score_1;
	String score_2;
	String score_3;
	List<Object> total_in_orders;
	String age;
	String recommended;
	String telephone;

	public String getLocation_where() {
		return location_where;
	}

	public String getLocation_longitude() {
		return location_longitude;
	}

	public String getLocation_latitude() {
		return location_latitude;
	}

	public String getCalls_number() {
		return calls_number;
	}

	public int getScore() {
		return score;
	}

	public String getLocation_name() {
		return location_name;
	}

	public String getScore_1() {
		return score_1;
	}

	public String getScore_2() {
		return score_2;
	}

	public String getScore_3() {
		return score_3;
	}

	public List<Object> getTotal_in_orders() {
		return total_in_orders;
	}

	public String getAge() {
		return age;
	}

	public String getRecommended() {
		return recommended;
	}

	public String getTelephone() {
		return telephone;
	}
}
