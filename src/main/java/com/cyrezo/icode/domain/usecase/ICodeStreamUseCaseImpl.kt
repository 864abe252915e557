/*
 * Implements ICodeStreamUseCase, which declares nothing, so the class has no body.
 */
package com.cyrezo.icode.domain.usecase

class ICodeStreamUseCaseImpl : ICodeStreamUseCase
