/*
 * Holds a template's name and description and the project it belongs to. Equality and hashing
 * depend on the name, with ids compared only when both are nonzero. clone and copyInto transfer
 * name and description but not the project, and compareTo sorts templates by name text.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

public class Template implements ITemplate {

	private long templateId;
	private int version;
	private String name;
	private String description;
	/**
	 * Ignored by equals, hashCode, toString, clone and copyInto; within this class it changes only
	 * through setProject.
	 */
	private IProject project;

	public long getTemplateId() {
		return templateId;
	}
	public void setTemplateId(long templateId) {
		this.templateId = templateId;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public IProject getProject() {
		return project;
	}
	public void setProject(IProject project) {
		this.project = project;
	}
	
	public Template() {
		// Runs init, which does nothing in this class.
		init();
	}

	public boolean equals(Object other) {
		if(other == null) return false;
		if(this == other) return true;
		if(!(other instanceof ITemplate)) return false;		
		ITemplate template = (ITemplate) other;
		// Id comparison applies only when both ids are nonzero, and then the names must match too.
		// Otherwise the name alone decides.
		if(this.templateId != 0 && template.getTemplateId() != 0) {
			return equalsByPK(template) && equalsByBK(template);
		} else {
			return equalsByBK(template);
		}
	}
	
	public boolean equalsByPK(ITemplate template) {
		if(this.templateId == template.getTemplateId()) return true;
		return false;
	}

	public boolean equalsByBK(ITemplate template) {
		// Only the name takes part, so description and project are ignored. A null name matches
		// only a null.
		if(this.getName() == null ? template.getName() != null : ! (this.getName().equals(template.getName()))) return false;
		return true;
	}
	
	public int hashCode() {
		int result = 14;
		// The name alone feeds the hash, matching equalsByBK, so templates with one name but
		// different descriptions share a hash and are equal.
		if(this.name != null) result = 29 * result + this.getName().hashCode();
		return result;
	}
	
	public String toString() {
		StringBuffer result = new StringBuffer("Template: ");
		result.append("name=" + this.name);
		result.append(", ");
		result.append("description=" + this.description);
		return result.toString();
	}
	
	/**
	 * Only name and description reach the copy; its id stays zero, so comparing it with the source
	 * uses the name only.
	 */
	public Object clone() {
		ITemplate templateClone = new Template();
		templateClone.setName(this.getName());
		templateClone.setDescription(this.getDescription());
		return templateClone;
	}
	
	public void copyInto(ITemplate targetTemplate) {
		targetTemplate.setName(this.getName());
		targetTemplate.setDescription(this.getDescription());
	}
	
	public void init() {
	}
	
	/**
	 * Empty here, so no project check throws for a template.
	 */
	public void checkBusinessRules(IProject project) throws BusinessException {
	}
	
	public String getObjectSummary() {
		StringBuffer result = new StringBuffer();
		result.append(this.name);
		return result.toString();
	}
	
	/**
	 * A null name becomes the summary "null", so such a template sorts as that word among the
	 * others.
	 */
	public int compareTo(ITemplate otherTemplate) {
		int result = 0;
		if(this.getObjectSummary() != null) {
			if(otherTemplate.getObjectSummary() != null) {
				result = this.getObjectSummary().compareTo(otherTemplate.getObjectSummary());
			}
			else {
				result = 1;
			}
		}
		else {
			result = -1;
		}
		return result;
	} 
}
