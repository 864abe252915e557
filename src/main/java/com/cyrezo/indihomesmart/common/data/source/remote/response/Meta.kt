/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

class Meta
