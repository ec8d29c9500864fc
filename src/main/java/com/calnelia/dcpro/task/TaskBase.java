/*
 * Declares an empty class with no fields or methods.
 */
package com.calnelia.dcpro.task;

public class TaskBase {

}
