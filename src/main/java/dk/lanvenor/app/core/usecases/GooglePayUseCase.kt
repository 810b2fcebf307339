/*
 * Declares GooglePayUseCase as a class with no constructor parameters, members or behavior.
 */
package dk.lanvenor.app.core.usecases

class GooglePayUseCase
