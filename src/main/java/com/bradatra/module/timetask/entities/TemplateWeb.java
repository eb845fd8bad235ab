package com.bradatra.module.timetask.entities;

/**
 * Web page template of an activity pop-up.
 */
public class TemplateWeb {
}
