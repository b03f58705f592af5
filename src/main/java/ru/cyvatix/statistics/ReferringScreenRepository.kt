package ru.cyvatix.statistics

class ReferringScreenRepository : ReferringScreenRepositoryInterface {

    private var currentScreen: String? = null

    override fun getCurrentReferringScreen(): String? = currentScreen
}
