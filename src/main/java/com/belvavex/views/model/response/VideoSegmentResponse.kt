/*
 * Has no fields, so any decoded body is dropped.
 */
package com.belvavex.views.model.response

class VideoSegmentResponse
