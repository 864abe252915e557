/*
 * Marker interface for the stream use case. It declares no members.
 */
package com.cyrezo.icode.domain.usecase

interface ICodeStreamUseCase
