package com.bradatra.module.timetask.entities;

/**
 * Image template of an activity pop-up.
 */
public class TemplateImage {
}
