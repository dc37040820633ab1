/*
 * Describes a template entry with identifiers, display text, an image, usage text and several int
 * flags. Entries are ordered by the numeric value of order_num. Sorting a list of these, for
 * example with Collections.sort, calls compareTo, which parses order_num on every comparison.
 * Every entry in a sorted list therefore needs an order_num that parses as an int.
 */
package com.cylatro.lxb.po.mshop;

import java.io.Serializable;

public class Classify_template implements Serializable, Comparable<Classify_template> {
    private int template_id;
    private String template_no;
    private String template_name;
    private String template_companyname;
    private String template_img;
    private String order_num;
    private String usage_amount;
    private String template_type;
    /**
     * Defaults to 1, so objects built by the no-arg or seven-argument constructor start with
     * is_use 1. is_lock and is_default start at 0.
     */
    private int is_use = 1;
    private String template_referral;
    private String template_url;
    private int is_lock;
    private int is_default;
    
    public Classify_template() {
    }
    
    /**
     * Leaves is_use at 1, is_lock and is_default at 0, and template_referral, template_url and
     * template_type null.
     */
    public Classify_template(int template_id, String template_no,
			String template_name, String template_companyname,
			String template_img, String order_num, String usage_amount) {
		super();
		this.template_id = template_id;
		this.template_no = template_no;
		this.template_name = template_name;
		this.template_companyname = template_companyname;
		this.template_img = template_img;
		this.order_num = order_num;
		this.usage_amount = usage_amount;
	}

	/**
	 * Copies all twelve values in parameter order. Swapping two adjacent String or int arguments
	 * still compiles.
	 */
	public Classify_template(int template_id, String template_no,
			String template_name, String template_companyname,
			String template_img, String order_num, String usage_amount,
			int is_use, String template_referral, String template_url,
			int is_lock, int is_default) {
		super();
		this.template_id = template_id;
		this.template_no = template_no;
		this.template_name = template_name;
		this.template_companyname = template_companyname;
		this.template_img = template_img;
		this.order_num = order_num;
		this.usage_amount = usage_amount;
		this.is_use = is_use;
		this.template_referral = template_referral;
		this.template_url = template_url;
		this.is_lock = is_lock;
		this.is_default = is_default;
	}


	public void setTemplate_referral(String template_referral) {
		this.template_referral = template_referral;
	}

	public void setTemplate_url(String template_url) {
		this.template_url = template_url;
	}

	public void setIs_lock(int is_lock) {
		this.is_lock = is_lock;
	}

	public void setIs_default(int is_default) {
		this.is_default = is_default;
	}

	public String getTemplate_referral() {
		return template_referral;
	}

	public String getTemplate_url() {
		return template_url;
	}

	public int getIs_lock() {
		return is_lock;
	}

	public int getIs_default() {
		return is_default;
	}

	public void setIs_use(int is_use) {
    	this.is_use = is_use;
    	
    }


	public int getIs_use() {
    	return is_use;
    }

	/**
	 * template_type is set only through setTemplate_type, because no constructor takes it, and
	 * toString does not print it.
	 */
	public String getTemplate_type() {
        return template_type;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public String getTemplate_no() {
        return template_no;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public String getTemplate_companyname() {
        return template_companyname;
    }

    public String getTemplate_img() {
        return template_img;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getUsage_amount() {
        return usage_amount;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public void setTemplate_no(String template_no) {
        this.template_no = template_no;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public void setTemplate_companyname(String template_companyname) {
        this.template_companyname = template_companyname;
    }

    public void setTemplate_img(String template_img) {
        this.template_img = template_img;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setUsage_amount(String usage_amount) {
        this.usage_amount = usage_amount;
    }

    public void setTemplate_type(String template_type) {
        this.template_type = template_type;
    }

	@Override
	public String toString() {
		return "Classify_template{" +
				"template_id=" + template_id +
				", template_no='" + template_no + '\'' +
				", template_name='" + template_name + '\'' +
				", template_companyname='" + template_companyname + '\'' +
				", template_img='" + template_img + '\'' +
				", order_num='" + order_num + '\'' +
				", usage_amount='" + usage_amount + '\'' +
				", is_use=" + is_use +
				", template_referral='" + template_referral + '\'' +
				", template_url='" + template_url + '\'' +
				", is_lock=" + is_lock +
				", is_default=" + is_default +
				'}';
	}


	/**
	 * Compares by the integer value of order_num, not its text. "3" versus "10" parses to 3 < 10
	 * and gives -1, while a plain String comparison would put "10" first. Equal numbers give 0 no
	 * matter what the other fields hold. A null or non-numeric order_num on either side makes
	 * Integer.parseInt throw NumberFormatException, which propagates out of any sort that is
	 * running.
	 */
	@Override
    public int compareTo(Classify_template another) {
        int a = Integer.parseInt(this.order_num);
        int b = Integer.parseInt(another.getOrder_num());
        int result = 0;
        if(a < b){
            result = -1;
        }else if(a > b)
            result = 1;
        return result;
    }
}
