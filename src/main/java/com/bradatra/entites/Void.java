/*
 * Response type that adds nothing to BaseResponseData. Within this package it shadows
 * java.lang.Void.
 */
package com.bradatra.entites;

import com.rennolix.library.http.entities.BaseResponseData;

public class Void extends BaseResponseData
{
}
