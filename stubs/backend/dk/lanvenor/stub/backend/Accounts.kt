// Customers of the backend stand-in (see Backend.kt): login with an SMS code, verification, phone
// change, profile update, deletion and restore, push device, messages and saved cards.
package dk.lanvenor.stub.backend

import java.time.Instant
import java.util.UUID
import kotlin.random.Random

internal class Customer(val id: String, var countryCode: String, var phone: String, val number: String) {
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var birthday: Instant? = null
    var verified: Instant? = null
    var receipts = false
    var blocked = false
    var anonymized = false
    var code: String? = null
    var codeSent: Instant? = null
    var wrongCodes = 0
    var change: PhoneChange? = null
    var push: Map<String, String>? = null
    val cards = ArrayList<Card>()
    val messages = ArrayList<Message>()
    /** Country digits + phone digits, e.g. "4512345678". */
    val key get() = digits(countryCode) + phone
}

internal class PhoneChange(val countryCode: String, val phone: String, val code: String, val sent: Instant) {
    var wrongCodes = 0
}

internal class Card(val id: String, val lastDigits: String, val type: String) {
    fun toJson() = obj("id" to id, "LastDigits" to lastDigits, "Type" to type)
}

internal class Message(val id: String, val header: String, val text: String, val sent: Instant, val args: Map<String, String>?) {
    var read = false
    var rated = false
    fun toJson() = obj("id" to id, "Header" to header, "MessageText" to text, "SentTime" to sent, "IsRead" to read,
        "Arguments" to args, "HasRated" to rated)
}

/** Country code digits without leading zeros: "+45", "0045" and "45" all give "45". */
internal fun digits(s: String?) = (s ?: "").filter { it.isDigit() }.trimStart('0')

internal class Accounts(private val b: Backend) {
    private fun rule(key: String) = b.net.setting("login", key)

    fun routes(r: Router) {
        r.on("POST", "api/Customer", ::login)
        r.on("GET", "api/Customer/{id}") { ok(customerJson(active(it.p("id")))) }
        r.on("PUT", "api/Customer/{id}", ::update)
        r.on("DELETE", "api/Customer/{id}", ::delete)
        r.on("POST", "api/Customer/{id}/Verify/{code}", ::verify)
        r.on("POST", "api/Customer/{id}/NewNumber/{country}/{phone}", ::newNumber)
        r.on("POST", "api/Customer/{id}/ConfirmNewNumber/{code}", ::confirmNewNumber)
        r.on("POST", "api/Customer/{id}/Recreate/{email}", ::recreate)
        r.on("POST", "api/Customer/{id}/PushDevice") { q ->
            val c = active(q.p("id"))
            val body = q.json().o() ?: throw ApiError(400, 4151, "Expected a JSON object")
            if (body.str("PushID").isNullOrBlank()) throw ApiError(400, 6003, "PushID is missing")
            c.push = body.mapValues { it.value.text() ?: "" }
            okEmpty()
        }
        r.on("GET", "api/Customer/{id}/Messages") { q -> ok(active(q.p("id")).messages.sortedByDescending { it.sent }.map { it.toJson() }) }
        r.on("POST", "api/Customer/{id}/Messages/{msg}") { q ->
            val m = active(q.p("id")).messages.firstOrNull { it.id == q.p("msg") } ?: throw ApiError(404, 6009, "No such message")
            m.read = true
            okEmpty()
        }
        r.on("GET", "purchase/Customer/{id}/CreditCard") { q -> ok(active(q.p("id")).cards.map { it.toJson() }) }
        r.on("POST", "purchase/Customer/{id}/CreditCard") { q ->
            val c = active(q.p("id"))
            ok(obj("reepayPaymentMethodURL" to "${q.base}stub/checkout/card/${c.id}"))
        }
        r.on("DELETE", "purchase/Customer/{id}/CreditCard") { q ->
            val c = active(q.p("id"))
            val cardId = q.q("ID")
            if (cardId == null) c.cards.clear()
            else if (!c.cards.removeIf { it.id == cardId }) throw ApiError(404, 6028, "No such credit card")
            okEmpty()
        }
        r.on("GET", "stub/checkout/card/{id}") { q ->
            html("Tilføj kort", "<h1>Tilføj betalingskort</h1><p>Card checkout is an outside service; this stand-in saves no card.</p>" +
                "<p><a id=\"cancel\" href=\"https://localhost/cancel.php\">Annuller</a></p>")
        }
    }

    /** A customer that exists and is not deleted; a quoted id (a raw JSON string) is accepted too. */
    fun active(id: String): Customer = b.customers[id.trim('"')]?.takeIf { !it.anonymized }
        ?: throw ApiError(404, 6001, "Customer not found")

    fun create(countryCode: String, phone: String): Customer {
        val c = Customer(UUID.randomUUID().toString(), countryCode.trim(), phone, "%09d".format(100_000_000 + b.nextSerial()))
        b.customers[c.id] = c
        val welcome = b.net.config.el("welcomeMessages")?.objs().orEmpty()
        welcome.forEachIndexed { i, m ->
            message(c, m.str("header")!!, m.str("text")!!, m.str("scheduledChangeId")?.let { mapOf("ScheduledChangeId" to it) },
                b.now().minusSeconds(60L * (welcome.size - i)))
        }
        return c
    }

    fun message(c: Customer, header: String, text: String, args: Map<String, String>?, at: Instant = b.now()) =
        Message(UUID.randomUUID().toString(), header, text, at, args).also { c.messages += it }

    fun customerJson(c: Customer) = obj(
        "id" to c.id, "Email" to c.email, "FirstName" to c.firstName, "LastName" to c.lastName, "DateOfBirth" to c.birthday,
        "CountryCode" to c.countryCode, "PhoneNumber" to c.phone,
        "PhoneVerificationCode" to null, // the code goes by SMS only
        "PhoneVerified" to c.verified, "Stamkort" to emptyList<Any>(), "Favorites" to null, "RecieveEmailReceipts" to c.receipts,
        "ProfilePictureString" to null, "CustomerNumber" to c.number,
        "PhoneChange" to c.change?.let { obj("Code" to 0, "Number" to it.phone, "CountryCode" to it.countryCode) },
        "Status" to obj("Active" to (c.verified != null && !c.anonymized), "IsBlocked" to c.blocked, "IsWhitelisted" to false,
            "Anonymized" to c.anonymized))

    private fun newCode() = (1..rule("smsCodeDigits")).joinToString("") { if (it == 1) "${Random.nextInt(1, 10)}" else "${Random.nextInt(10)}" }

    /** 417 when [key] has asked for codes too often lately and no captcha token came along. */
    private fun checkCaptcha(key: String, r: Req) {
        val now = b.now()
        val list = b.requests.getOrPut(key) { ArrayList() }
        list.removeIf { it.isBefore(now.minusSeconds(rule("captchaWindowSeconds").toLong())) }
        val needs = list.size >= rule("captchaAfterRequests") && r.header("CaptchaToken").isNullOrBlank()
        list += now
        if (needs) throw ApiError(417, 6060, "Captcha required")
    }

    /** Checks country and number; 403 for a country that isn't served, as the app expects for foreign phones. */
    private fun checkPhone(country: String, phone: String) {
        if (digits(country) !in b.net.config.el("login").o()!!.arr("allowedCountryCodes")!!.map { it.text() })
            throw ApiError(403, 6063, "Phone numbers from this country are not accepted")
        if (phone.length != rule("phoneDigits")) throw ApiError(400, 6000, "Invalid phone number")
    }

    /** 403 with secondsBeforeNext while the last SMS to [key] is younger than the interval. */
    private fun checkInterval(key: String) {
        val last = b.sms.lastSentAt(key) ?: return
        val left = rule("smsIntervalSeconds") - (b.now().epochSecond - last.epochSecond)
        if (left > 0) throw ApiError(403, null, "Wait before asking for a new code", mapOf("secondsBeforeNext" to left))
    }

    private fun login(r: Req): Res {
        val body = r.json().o() ?: throw ApiError(400, 4151, "Expected a JSON object")
        val country = body.str("CountryCode")?.trim().orEmpty()
        val phone = body.str("PhoneNumber").orEmpty().filter { it.isDigit() }
        if (digits(country).isEmpty() || phone.isEmpty()) throw ApiError(400, 6000, "CountryCode and PhoneNumber are required")
        val key = digits(country) + phone
        checkPhone(country, phone)
        checkCaptcha("device:" + (body.el("Device").o()?.str("InstallationNumber") ?: key), r)
        val existing = b.customers.values.lastOrNull { !it.anonymized && it.key == key }
        if (existing?.blocked == true) throw ApiError(400, 6002, "Login is blocked for this customer")
        checkInterval(key)
        val c = existing ?: create(country, phone)
        c.code = newCode(); c.codeSent = b.now(); c.wrongCodes = 0
        b.sms.send(key, c.code!!, "Din kode er ${c.code}", b.now())
        return ok(c.id)
    }

    private fun checkCode(given: String, expected: String?, sent: Instant?, wrong: Int): Boolean {
        if (expected == null || sent == null || wrong >= rule("maxWrongCodes") ||
            b.now().isAfter(sent.plusSeconds(rule("smsCodeValidSeconds").toLong())))
            throw ApiError(400, 6010, "The code has expired; ask for a new one")
        return given.trim() == expected
    }

    private fun verify(r: Req): Res {
        val c = active(r.p("id"))
        if (!checkCode(r.p("code"), c.code, c.codeSent, c.wrongCodes)) {
            c.wrongCodes++
            throw ApiError(400, 6010, "Wrong code")
        }
        c.code = null
        c.verified = b.now()
        val restorable = b.customers.values.any { it.anonymized && it.key == c.key && !it.email.isNullOrBlank() }
        return ok(obj("CanRestoreUser" to restorable))
    }

    private fun newNumber(r: Req): Res {
        val c = active(r.p("id"))
        val country = r.p("country")
        val phone = r.p("phone").filter { it.isDigit() }
        checkPhone(country, phone)
        checkCaptcha("customer:" + c.id, r)
        val key = digits(country) + phone
        if (key == c.key) throw ApiError(400, 6004, "That is already the customer's number")
        if (b.customers.values.any { !it.anonymized && it.key == key }) throw ApiError(400, 6008, "Another customer has this number")
        checkInterval(key)
        val change = PhoneChange(country, phone, newCode(), b.now())
        c.change = change
        b.sms.send(key, change.code, "Din kode er ${change.code}", b.now())
        return okEmpty()
    }

    private fun confirmNewNumber(r: Req): Res {
        val c = active(r.p("id"))
        val ch = c.change ?: throw ApiError(400, 6004, "No phone number change is pending")
        if (!checkCode(r.p("code"), ch.code, ch.sent, ch.wrongCodes)) {
            ch.wrongCodes++
            throw ApiError(400, 6010, "Wrong code")
        }
        c.countryCode = ch.countryCode; c.phone = ch.phone; c.verified = b.now(); c.change = null
        return okEmpty()
    }

    private fun update(r: Req): Res {
        val c = active(r.p("id"))
        val email = r.q("Email")?.trim()
        if (!email.isNullOrEmpty()) {
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(400, 6026, "Invalid e-mail address")
            if (b.customers.values.any { it.anonymized && it.key == c.key && it.email.equals(email, true) })
                throw ApiError(412, null, "A deleted profile with this e-mail can be restored")
            if (b.customers.values.any { !it.anonymized && it !== c && it.email.equals(email, true) })
                throw ApiError(400, 6008, "Another customer has this e-mail")
        }
        r.q("FirstName")?.let { c.firstName = it.trim() }
        r.q("LastName")?.let { c.lastName = it.trim() }
        if (email != null) c.email = email.ifEmpty { null }
        r.q("DateOfBirth")?.let { s ->
            c.birthday = if (s.isBlank()) null else parseDate(s) ?: throw ApiError(400, 6047, "Unreadable DateOfBirth")
        }
        r.q("emailReceipts")?.let { c.receipts = it.toBoolean() }
        return okEmpty()
    }

    private fun delete(r: Req): Res {
        val c = active(r.p("id"))
        c.anonymized = true
        c.cards.clear(); c.push = null; c.code = null; c.change = null
        b.boards.values.removeIf { it.userId == c.id }
        return ok(obj("status" to "Deleted"))
    }

    /** Moves a deleted profile with the given e-mail and the same phone number into this customer. */
    private fun recreate(r: Req): Res {
        val c = active(r.p("id"))
        val email = r.p("email").trim()
        val old = b.customers.values.lastOrNull { it.anonymized && it.email.equals(email, true) }
            ?: throw ApiError(400, 6026, "No deleted profile has this e-mail")
        if (old.key != c.key) throw ApiError(400, 6057, "The deleted profile belongs to another phone number")
        b.orders.values.filter { it.customerId == old.id }.forEach { it.customerId = c.id }
        c.email = old.email
        c.firstName = c.firstName ?: old.firstName; c.lastName = c.lastName ?: old.lastName; c.birthday = c.birthday ?: old.birthday
        c.messages += old.messages
        b.customers.remove(old.id)
        return okEmpty()
    }

}
