package com.selratia.base.api.model;

public class LeadCustomField extends CustomField {
}
