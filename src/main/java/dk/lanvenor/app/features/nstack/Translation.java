/*
 * Holds the app's default Danish user-interface texts as public static String fields, grouped into
 * static nested classes by screen, dialog or topic, and has no methods. Callers read a text as
 * Translation.section.field. Because no field is final, none is a compile-time constant: every
 * read fetches the current value at run time, and any code may assign a new one, which every later
 * reader then sees. Each nested class is initialized on first access to one of its fields,
 * independently of the others. The fields are not volatile, so a value written on one thread is
 * only guaranteed visible on another if the two are ordered by some other synchronization.
 */
package dk.lanvenor.app.features.nstack;

/**
 * The outer class only scopes the sections, so every reference takes two steps, such as
 * Translation.time.hour. No class here declares a constructor, so each gets an implicit public
 * no-argument one. Creating an instance gives access to nothing new, because every field is static
 * and shared. Several sections hold identical values in separate fields; assigning one of them
 * leaves the others unchanged, so a wording change has to be made in each copy.
 */
public class Translation {
    /**
     * Duration words come in three tiers. First are one- or two-letter unit abbreviations for
     * compact durations. Next are phrases with a number token the caller must fill in. Last are
     * capitalised full words under the accessibility names, for spoken output. The short units
     * contain neither a number nor a space, so any number and separator come from the caller.
     */
    public static final class time {
        public static String year = "år";
        public static String month = "md";
        public static String week = "u";
        public static String day = "d";
        public static String hour = "t";
        public static String minute = "m";
        public static String second = "s";
        /**
         * The singular and plural forms differ only in the noun and both keep the token "[hours]",
         * so a caller first picks the form by count and then swaps the token. For 1, replacing
         * "[hours]" with "1" gives "1 time"; for 3, the plural gives "3 timer". The two minute
         * fields work the same way with the token "[minutes]". A token left unreplaced is shown
         * literally.
         */
        public static String hourWithPlaceholder = "[hours] time";
        public static String hoursWithPlaceholder = "[hours] timer";
        public static String minuteWithPlaceholder = "[minutes] minut";
        public static String minutesWithPlaceholder = "[minutes] minutter";
        /**
         * Both abbreviations already end in a period. A caller that adds its own punctuation after
         * them will show two marks in a row.
         */
        public static String hoursAbbreviated = "t.";
        public static String minutesAbbreviated = "min.";
        /**
         * This section has only the plural day word. The capitalised singular and plural pair
         * lives in tickethome and ticketdetailticket, each held in its own separate fields.
         */
        public static String days = "dage";
        /**
         * Spoken labels exist as singular and plural for hour, minute and second, but only as
         * singular for year, month, week and day. A spoken count of days therefore has to take its
         * plural from another section.
         */
        public static String accessibilityYear = "År";
        public static String accessibilityMonth = "Måned";
        public static String accessibilityWeek = "Uge";
        public static String accessibilityDay = "Dag";
        public static String accessibilityHour = "Time";
        public static String accessibilityMinute = "Minut";
        public static String accessibilitySecond = "Sekund";
        public static String accessibilityHours = "Timer";
        public static String accessibilityMinutes = "Minutter";
        public static String accessibilitySeconds = "Sekunder";
    }

    /**
     * Labels and warnings for configuring a single ticket. The bike warnings have a general text
     * plus bus and metro variants. The three URL fields hold the same value but are separate
     * fields, so changing one link leaves the other two as they were.
     */
    public static final class ticketconfig {
        public static String commuterCardLabel = "Pendler";
        public static String buyTicketLabel = "Køb billet";
        public static String bicycleTicketLabel = "Cykelbillet Metro";
        public static String bikeLabel = "Cykel Metro";
        public static String cityPassLabel = "City Pass";
        public static String dsb1Label = "DSB 1' Regionaltog";
        public static String dsb1Short = "DSB 1' RE";
        public static String ticketLabel = "Billet";
        public static String adultLabel = "Voksen";
        public static String childLabel = "Barn";
        /**
         * warningNoBike and warningNoBikeMetro hold identical text, while the bus variant differs.
         * Code that tells warnings apart by comparing their text with equals cannot distinguish
         * the general one from the metro one.
         */
        public static String warningFreeBike = "Det er gratis at medbringe din cykel på den valgte rejse";
        public static String warningFreeBikeUrl = "https://dinoffentligetransport.dk/cykel";
        public static String warningNoBike = "Cykel må ikke medbringes på den valgte rejse";
        public static String warningNoBikeBus = "Cykel må ikke medbringes på den valgte busrejse";
        public static String warningNoBikeMetro = "Cykel må ikke medbringes på den valgte rejse";
        public static String warningDSB1IC = "DSB 1' Regional er ikke gyldig til IC-delen af rejsen";
        public static String warningDSBbike = "Skal du have din cykel med på denne rejse med regionaltog og/eller IC tog, skal du købe en separat cykelpladsbillet hos DSB.";
        public static String warningNoBikeUrl = "https://dinoffentligetransport.dk/cykel";
        public static String warningDSBbikeUrl = "https://dinoffentligetransport.dk/cykel";
        public static String acceptTermsLabel = "Acceptér handelsbetingelser og rejseregler";
        /**
         * This text is a substring of acceptTermsLabel. "Acceptér " is 9 characters long, so
         * indexOf on acceptTermsLabel returns 9. If an edit to either field breaks the
         * containment, indexOf returns -1, so the two fields have to change together.
         */
        public static String acceptTermsLabelClickablePart = "handelsbetingelser og rejseregler";
        /**
         * The caller must replace the token "[zone]"; for zone 3 the result is "Fra Min Lokation
         * (3)". The parentheses are part of the text.
         */
        public static String fromYourLocation = "Fra Min Lokation ([zone])";
        public static String zoneCountLabel = "Antal zoner";
        public static String zoneLabel = "zone";
        public static String zonesLabel = "zoner";
        /**
         * The progress text and the three numbered long-wait texts are separate fields. The number
         * in each name is the only order they carry.
         */
        public static String progressLabel = "Sender bestilling...";
        public static String longWaitText1 = "Tak fordi du venter, vi behandler stadig dit køb";
        public static String longWaitText2 = "Vi oplever længere ventetid end normalt";
        public static String longWaitText3 = "Vi er der næsten!";
        /**
         * Replacing "[time]" with a formatted time, such as "14:05", gives "Gyldig fra: 14:05".
         * The colon and space are already part of the text.
         */
        public static String validFromLabel = "Gyldig fra: [time]";
        public static String accessibilityMetro = "Metro";
        public static String accessibilityDsbFirst = "DSB First";
    }

    /**
     * termsUrl holds the same value as profile.termsUrl, but the two are separate fields.
     */
    public static final class buyTermsAndConditions {
        public static String title = "Betingelser";
        public static String termsUrl = "https://dinoffentligetransport.dk/dotapp_handelsbetingelser_da";
    }

    /**
     * Two dialog variants share readMoreBtn. title and message go with url, while dsbTitle and
     * dsbMessage go with dsbUrl. Each pair has its own link, so a dialog that mixes the fields of
     * the two pairs would send the user to the wrong page.
     */
    public static final class bicyclewarningdialog {
        public static String title = "Det er ikke nødvendigt at købe cykelbillet til den valgte rejse";
        public static String message = "Det er gratis at medbringe din cykel i S-tog, busser inkl. havnebusser og lokaltog på Sjælland. Læs mere om eventuelle begrænsninger.";
        public static String dsbTitle = "Denne cykelpladsbillet kan kun købes hos DSB";
        public static String dsbMessage = "En separat cykelpladsbillet til Fjern- og regionaltog er påkrævet. Den kan købes i DSB appen, DSB's automater på stationen, DSB 7-Eleven og DSB Salg og Service.";
        public static String readMoreBtn = "Læs mere";
        public static String url = "http://dinoffentligetransport.dk/cykler";
        public static String dsbUrl = "https://www.dsb.dk/find-produkter-og-services/cykelbillet/nyt-om-cykelbillet/";
    }

    /**
     * warningLabel holds three sentences separated by "\n", with a space before each break. Every
     * line except the last therefore ends in a trailing space when the text is split into lines.
     */
    public static final class addonzonepicker {
        public static String warningLabel = "Tryk på kortet for at vælge en zone. \nZonen skal støde op til gyldighedsområdet på dit månedskort. \nBilletten er kun gyldig sammen med et gyldigt månedskort.";
        public static String zonePickHint = "Klik på kortet for at vælge en zone";
        public static String extraZoneLabel = "Tilkøbsbillet pendlerkort";
    }

    /**
     * messageActivated is for when the add-on was turned on compared with the previous card, and
     * messageDeactivated is for when it was turned off. okBtn and cancelBtn hold the same values
     * as the fields of the same names in cardMetroChangeDialog.
     */
    public static final class cardDSB1ChangeDialog {
        public static String title = "DSB 1' RE tillæg ændret";
        public static String messageActivated = "Du havde ikke DSB 1' RE tillæg på dit gamle pendlerkort. Er du sikker på, du vil have DSB 1' RE tillæg på dit nye pendlerkort?";
        public static String messageDeactivated = "Du havde DSB 1' RE tillæg på dit gamle pendlerkort. Er du sikker på, du IKKE vil have det på dit nye pendlerkort?";
        public static String okBtn = "Ja";
        public static String cancelBtn = "Annuller";
    }

    public static final class deletecarddialog {
        public static String title = "Slet betaligskort ";
        public static String info = "Er du sikker?";
        public static String deleteButton = "Slet";
    }

    /**
     * Texts for restoring a profile by e-mail, from the entry screen through the sent, retry,
     * unknown-address and restored states.
     */
    public static final class restoreuser {
        public static String buttonTitle = "Gendan bruger";
        public static String title = "Gendan bruger";
        /**
         * The paragraphs are separated by "\r\n\r\n". Code that splits this text on "\n" alone
         * leaves a "\r" at the end of each line.
         */
        public static String infoText = "Gendan din brugerprofil, billetter og kvitteringer ved at indtaste din e-mail.\r\n\r\nHvis du ikke indtastede din e-mail på din brugerprofil før gendannelsen, må du kontakte kundeservice for at få gendannet din brugerprofil.";
        public static String emailSendTitle = "E-mail sendt";
        /**
         * Identical to onboarding.emailSentTitle, including its CRLF breaks. Its second paragraph
         * on its own equals onboarding.emailSentText.
         */
        public static String emailSendInfo = "Åbn e-mailen fra DOT og bekræft din e-mail ved at trykke på linket (helst fra telefonen). \r\n\r\nTjek din spam-mappe, hvis du ikke modtager e-mailen.";
        public static String tryAgainButton = "Prøv igen";
        public static String doneButton = "Færdig";
        public static String unknownEmailTitle = "Ukendt email";
        /**
         * The same sentence opens onboarding.unknownText, where a "\r\n" break and a second line
         * follow it.
         */
        public static String unknownEmailInfo = "Vi kender desværre ikke din email.";
        public static String userRestored = "Bruger gendannet";
    }

    /**
     * Labels only; the phone number, customer number, versions and model they stand beside are not
     * held here.
     */
    public static final class appformationdialog {
        public static String title = "Information om din app";
        public static String phoneNumberLabel = "Telefonnummer";
        public static String customerNumber = "Kundenummer";
        public static String appVersionLabel = "App version";
        public static String osVersionLabel = "OS version";
        public static String modelLabel = "Enhedsmodel";
    }

    /**
     * headerLabel equals cardconfig.includeMetroAlertTitle. messageText has the same words as
     * cardconfig.includeMetroAlertInfo, but its paragraphs are split by "\r\n\r\n" where the other
     * uses "\n\n", so equals on the two returns false.
     */
    public static final class cardmetroexclusiondialog {
        public static String headerLabel = "Dit pendlerkort vil ikke være gyldigt i metroen.";
        public static String messageText = "Fravalg af metro vil betyde, at dit pendlerkort ikke er gyldigt til rejser med metroen, uanset hvilken strækning du tager.\r\n\r\nFår du behov for at rejse med metroen, kan du købe en tilkøbsbillet på 1 zone til dit gyldige pendlerkort.";
        public static String deselectButton = "Fravælg";
    }

    /**
     * Texts for a multi-step board-creation flow: picking a stop (with error and no-result
     * states), choosing directions, choosing lines, choosing notification times, then update and
     * delete. saveChangesButton and selectDirectionUpdateBoardButton hold the same text in
     * separate fields.
     */
    public static final class createDepartureBoards {
        public static String saveChangesButton = "Gem tilpasninger";
        public static String editStationButton = "Ændre";
        public static String title = "Tilføj afgangstavle";
        public static String pickStopHeader = "Vælg station eller stoppested";
        public static String pickStopMessage = "Vælg den station eller det stoppested som du gerne vil oprette en afgangstavle for";
        public static String pickStopPlaceholder = "Søg efter station eller stoppested";
        public static String pickStopFavoritesHeader = "Favoritter";
        public static String pickStopErrorHeader = "Noget gik galt";
        public static String pickStopErrorMessage = "Der er desværre en fejl i vores ende. Du kan prøve at søge igen. Beklager ulejligheden. ";
        public static String pickStopNoResultsHeader = "Ingen søgeresultater";
        public static String pickStopNoResultsMessage = "Vi fandt desværre ingen stationer eller stoppesteder som matcher din søgning. Prøv venligst en anden søgning.";
        public static String nextButton = "Næste";
        public static String selectDirectionHeader = "Hvilken retning rejser du i?";
        public static String selectDirectionMessage = "Vælg en eller flere. Du kan altid ændre det igen senere.";
        public static String selectDirectionSectionHeader = "Vælg retning";
        public static String selectDirectionUpdateBoardButton = "Gem tilpasninger";
        public static String selectDirectionCreateBoardButton = "Opret afgangstavle";
        public static String selectLineHeader = "Hvilke linjer vil du gerne se på din afgangstavle?";
        public static String selectLineSectionHeader = "Vælg linie";
        public static String selectLineMessage = "Vælg en eller flere. Du kan altid ændre det igen senere.";
        public static String selectLineMissingLineHeader = "Kan du ikke finde din linje?";
        public static String selectLineMissingLineMessage = "Fortæl os hvad der mangler.  Vi arbejder på at få alle linjer ind.";
        public static String selectLineMissingLineSendButton = "Indsend problem";
        public static String selectLineEmptyTitle = "Ingen linier fra denne station";
        public static String selectLineEmptyText = "Prøv venligst en anden station eller stoppested";
        public static String selectNotificationsTitle = "Tilføj afgangstavle";
        /**
         * The caller must replace "[stopname]". With a stop named "Station A", the result is
         * "Hvornår rejser du fra Station A?".
         */
        public static String selectNotificationsHeading = "Hvornår rejser du fra [stopname]?";
        public static String selectNotificationsMessage = "Så kan vi sende dig beskeder om ændringer der påvirker dine præcise rejsetider. ";
        public static String selectNotificationsSaveBtn = "Gem og opret afgangstavle";
        public static String updateBoardTitle = "Tilpas";
        public static String boardCreatedMessage = "Afgangstavle oprettet";
        public static String deleteBoardButton = "Fjern afgangstavle";
        /**
         * The token here is "[x]", which differs from the stop token above. A replacement written
         * for "[stopname]" leaves "[x]" showing literally.
         */
        public static String deleteBoardAlertTitleInterpolatable = "Fjern [x] afgangstavle?";
        public static String deleteBoardAlertMessage = "Er du sikker på, at du vil fjerne denne afgangstavle?";
        public static String deleteBoardAlertConfirm = "Ja, fjern";
        public static String deleteBoardAlertCancel = "Nej, annullér";
        /**
         * The text states that at least one option is required. Nothing here enforces that; the
         * check belongs to whatever screen shows it.
         */
        public static String minimum1SelectionRequired = "Der skal vælges minimum 1 mulighed";
        /**
         * There are thirteen vehicle-type names. routedetails has its own shorter set, and its
         * S-train spelling differs in case ("S-tog" there, "S-Tog" here), so the two sets cannot
         * be matched with equals.
         */
        public static String vehicleTypeEuroCityTrain = "EuroCityTog";
        public static String vehicleTypeIntercity = "InterCity";
        public static String vehicleTypeIntercityLyn = "InterCityLyn";
        public static String vehicleTypeNightTrain = "Nattog";
        public static String vehicleTypeSTrain = "S-Tog";
        public static String vehicleTypeRegionalTrain = "Regionaltog";
        public static String vehicleTypeLocalTrain = "Lokaltog";
        public static String vehicleTypeMetro = "Metro";
        public static String vehicleTypeLightRail = "Letbane";
        public static String vehicleTypeBus = "Bus";
        public static String vehicleTypeTogbus = "Togbus";
        public static String vehicleTypeHavnebus = "Havnebus";
        public static String vehicleTypeNatbus = "Natbus";
        public static String unselectAll = "Fravælg alle";
        public static String selectAllButton = "Vælg alle";
    }

    /**
     * teaserText breaks onto a second line with "\n", and that line refers to the board setting
     * reached through "tilpas".
     */
    public static final class departureBoardsSettings {
        public static String teaserTitle = "Ny service funktion";
        public static String teaserText = "Du vil fremover modtage en besked når der er planlagte ændringer som påvirker dine afgangstavler.\nDu kan ændre indstillingerne for hver adgangtavle ved at klikke tilpas.";
        public static String requiresLocation = "Kræver tilladelse til at bruge lokation";
        public static String sortByDistanceLabel = "Sortér efter afstand";
    }

    /**
     * The texts follow a feedback flow: an intro with confirm and cancel, then numbered questions
     * with an optional comment, then an outro. questionSingleChoiceMinimumOneError and
     * errorCommentRequired are the two validation messages.
     */
    public static final class feedbackModule {
        public static String introTitle = "Giv feedback";
        public static String introHeading = "Må vi få din feedback?\nDet tager kun 2 minutter.";
        public static String introMessage = "Du har brugt en af vores nye funktioner. Må vi stille dig et par spørgsmål om din oplevelse?";
        public static String introConfirmButton = "Ja, jeg vil gerne give feedback";
        public static String introCancelButton = "Nej, ikke nu";
        /**
         * Both tokens use upper-case names in curly braces and must be replaced exactly as
         * written. Replacing "{CURRENT_INDEX}" with "2" and "{TOTAL}" with "5" gives "SPØRGSMÅL 2
         * AF 5". Using square brackets, as other sections do, would match nothing.
         */
        public static String questionNumberText = "SPØRGSMÅL {CURRENT_INDEX} AF {TOTAL}";
        public static String questionCommentTitle = "Uddyb gerne (valgfri)";
        public static String questionSingleChoiceMinimumOneError = "Der skal vælges 1 mulighed";
        public static String questionDoneButton = "Færdig";
        public static String questionNextButton = "Næste spørgsmål";
        public static String outroHeading = "Tak, for din feedback!";
        public static String outroMessage = "Din feedback hjælper os med at forbedre funktionerne i appen.  Vi håber, at du har lyst til at give os feedback en anden gang.";
        public static String outroButton = "Luk";
        public static String errorCommentRequired = "Kommentar skal udfyldes for dine valg";
    }

    public static final class outsideareawarning {
        public static String outsideTitle = "Ugyldig position";
        /**
         * The escaped \" pairs put literal double quotes into the value around the button name. No
         * backslash appears in the text.
         */
        public static String outsideMessage = "Du kan ikke bruge kvikkøb uden for DOT området. Brug \"Køb Billet\" eller klik på kortet for at vælge hvor din rejse starter";
    }

    /**
     * The title states 60 days. cardconfig.commuter20EndDateLabel reads "+59 dage", which is the
     * same span counted from the start day: a start on day 1 plus 59 days ends on day 60. The two
     * texts have to change together.
     */
    public static final class commuter20DurationDialog {
        public static String title = "Pendler20 er gyldigt i 60 dage fra startdatoen";
        public static String message = "Vælg en startdato først. Slutdatoen vil automatisk følge startdatoen.";
    }

    /**
     * Product names for ticket descriptions. They are grouped as 12-hour variants with a plural,
     * event tickets with size variants and a plural, and card and add-on names. Each pair of
     * passenger labels and size labels appears again as separate fields in other sections.
     */
    public static final class ticketdescription {
        public static String zones = "zoner";
        public static String zone = "zone";
        public static String weekend = "12 timers billet";
        public static String weekendEast = "12 timer Øst";
        public static String weekendSouth = "12 timer Syd";
        public static String weekendWest = "12 timer Vest";
        public static String weekendPlural = "12 timer billetter";
        public static String event = "Eventbillet";
        public static String eventLarge = "Eventbillet Stor";
        public static String eventSmall = "Eventbillet Lille";
        public static String eventPlural = "Eventbilletter";
        public static String commuterCard = "pendlerkort";
        public static String relationTicket = "Enkeltbillet";
        public static String commuter20Card = "Pendler20";
        public static String commuter20Day = "Pendler20 rejsedag";
        public static String addonTicket = "Tilkøbsbillet til pendlerkort";
        public static String cityPass = "City Pass";
        public static String cityPassPlural = "City Passes";
        public static String youthCard = "Ungdomskort";
        public static String bicycle = "Cykel";
        public static String bicycleMetro = "Cykel Metro";
        public static String dsbFirstRE = "DSB 1' Regionaltog";
        public static String adult = "Voksen";
        public static String child = "Barn";
        public static String small = "Small";
        public static String large = "Large";
        public static String businessCard = "Erhvervskort";
        public static String companyCard = "Virksomhedskort";
        /**
         * These youth ranges are text, not numbers. Integer.parseInt("01") gives 1, so the leading
         * zero is lost in a round trip. Comparing them as strings also misorders them:
         * "101".compareTo("99") is negative because '1' sorts before '9'. A range check has to
         * parse them first.
         */
        public static String youthSouthStart = "201";
        public static String youthSouthEnd = "299";
        public static String youthEastStart = "01";
        public static String youthEastEnd = "99";
        public static String youthWestStart = "101";
        public static String youthWestEnd = "199";
    }

    /**
     * There are two e-mail change messages. The warning pair asks for confirmation before the
     * change. The alert pair tells the user to confirm the address through the link that was sent.
     */
    public static final class userinfofields {
        public static String firstnameLabel = "Fornavn";
        public static String lastnameLabel = "Efternavn";
        public static String emailLabel = "E-mail";
        public static String birthdayLabel = "Fødselsdato";
        public static String canNotEditLabel = "Kan ikke ændres senere";
        public static String emailChangedWarningText = "Er du sikker på, at du vil ændre din e-mailadresse? En gyldig e-mailadresse kræves, for at du kan genhente billetter og gendanne din brugerprofil.";
        public static String emailChangedWarningTitle = "Ændring af e-mail";
        public static String emailChangedAlertTitle = "Bekræft din e-mailadresse";
        public static String emailChangedAlertText = "Vi har sendt en e-mail til dig. Venligst bekræft din e-mailadresse ved at trykke på linket i e-mailen.";
    }

    /**
     * Each field name starts with a number and a short label. The same number can appear with
     * different texts: 4001 is used by orderError4001CustomerNotFound, by loginError4001Blocked
     * and by errorCommute20.commute20Error4001. The section and full field name, not the number
     * alone, decide which message is shown.
     */
    public static final class error {
        public static String code6000MalformedRequest = "__code6000MalformedRequest";
        public static String code6001CustomerNotFound = "__code6001CustomerNotFound";
        public static String code6002CustomerLoginBlocked = "Du er blevet blokeret for at logge ind i appen. Kontakt eventuelt Kundeservice på tlf. 7015 7000.";
        public static String code6003MissingPushId = "__code6003MissingPushId";
        public static String code6004NotChangingNumber = "__code6004NotChangingNumber";
        public static String code6005OrderNotFound = "__code6005OrderNotFound";
        public static String code6006TicketNotFound = "__code6006TicketNotFound";
        public static String code6007InvalidCountry = "__code6007InvalidCountry";
        public static String code6008DuplicateUser = "__code6008DuplicateUser";
        public static String code6009NoMessages = "__code6009NoMessages";
        public static String code6010InvalidVerification = "__code6010InvalidVerification";
        public static String code6011InvalidTicketEvent = "__code6011InvalidTicketEvent";
        public static String code6012NoEventTicket = "__code6012NoEventTicket";
        public static String code6013Rejseplan = "__code6013Rejseplan";
        public static String code6014RejseplanSearch = "__code6014RejseplanSearch";
        public static String code6015RejseplanNetwork = "__code6015RejseplanNetwork";
        public static String code6016RejseplanNoJourneys = "__code6016RejseplanNoJourneys";
        public static String code6017RejseplanError = "__code6017RejseplanError";
        public static String code6018RejseplanNoProduct = "__code6018RejseplanNoProduct";
        public static String code6019JourneyRefNotFound = "__code6019JourneyRefNotFound";
        public static String code6020NoZoneJourney = "__code6020NoZoneJourney";
        public static String code6021BetaInvalidParams = "__code6021BetaInvalidParams";
        public static String code6022BetaMissingParams = "__code6022BetaMissingParams";
        public static String code6023BetaSameAnswer = "__code6023BetaSameAnswer";
        public static String code6024CardNotExpired = "__code6024CardNotExpired";
        public static String code6025JsonFailed = "__code6025JsonFailed";
        public static String code6026WrongEmail = "__code6026WrongEmail";
        public static String code6027NoEmail = "__code6027NoEmail";
        public static String code6028CreditcardNotFound = "__code6028CreditcardNotFound";
        public static String code6029ReepayInvalid = "__code6029ReepayInvalid";
        public static String code6030ReepayUnauthorized = "__code6030ReepayUnauthorized";
        public static String code6031ReepayForbidden = "__code6031ReepayForbidden";
        public static String code6032ReepayNotFound = "__code6032ReepayNotFound";
        public static String code6033ReepayServer = "__code6033ReepayServer";
        public static String code6034ReepayUnknown = "__code6034ReepayUnknown";
        /**
         * Holds the same text as refundError4008CannotRefund in this section.
         */
        public static String code6035RefundNoAmount = "Ordren kunne ikke refunderes";
        public static String code6036RefundNotFound = "__code6036RefundNotFound";
        /**
         * Matches mobilePayCode1 except that this one has no "{code}" token before the final
         * period.
         */
        public static String code6037MobilepayNetwork = "Betalingen med MobilePay kunne ikke gennemføres på grund af en teknisk fejl.";
        public static String code6038MobilepayRefund = "__code6038MobilepayRefund";
        /**
         * Identical to mobilePayPaymentError below, held as a separate field.
         */
        public static String code6039MobilepayOrder = "Hvis du har gennemført din betaling i MobilePay, så prøv at lukke og genåbne DOT Billetter appen for at se, om du har modtaget din billet. Hvis ikke, så bestil din billet igen med betalingskort.";
        public static String code6040MobilepayLegacyRefund = "__code6040MobilepayLegacyRefund";
        public static String code6041MobilepayLegacyRefundId = "__code6041MobilepayLegacyRefundId";
        public static String code6042DibsRefund = "__code6042DibsRefund";
        public static String code6043NoCommuterCard = "__code6043NoCommuterCard";
        public static String code6044AlreadyRefunded = "__code6044AlreadyRefunded";
        public static String code6045RefundWrongAmount = "__code6045RefundWrongAmount";
        public static String code6046InvalidOperation = "__code6046InvalidOperation";
        public static String code6047InvalidData = "__code6047InvalidData";
        public static String code6048UnsupportedPayment = "__code6048UnsupportedPayment";
        public static String code6049InvalidPurchaseToken = "__code6049InvalidPurchaseToken";
        /**
         * code6050MissingTicketField matches orderError4153NotAllMandatoryFieldsFilledInTicket,
         * and code6051MissingTicketType matches orderError4152NotAllMandatoryFieldsFilledInOrder.
         * The pairing crosses the order of the numbers, so 6051 goes with 4152, not 4153.
         */
        public static String code6050MissingTicketField = "Manglende information i billetten";
        public static String code6051MissingTicketType = "Manglende information i ordren";
        /**
         * These three texts equal errorCommute20.commute20Error4004 through commute20Error4006, in
         * the same order.
         */
        public static String code6052NoTraveldays = "Der er ikke flere rejsedage";
        public static String code6053TraveldayNotValid = "Pendler20 er ikke gyldigt endnu";
        public static String code6054TraveldayExpired = "Pendler20 er udløbet";
        public static String code6055InvalidYouthcard = "__code6055InvalidYouthcard";
        public static String code6056NotEnoughZones = "__code6056NotEnoughZones";
        public static String code6057RecreationNotAllowed = "__code6057RecreationNotAllowed";
        public static String code6058RecreationTokenInvalid = "__code6058RecreationTokenInvalid";
        public static String code6059LogsNotFound = "__code6059LogsNotFound";
        public static String code6060MissingCaptcha = "__code6060MissingCaptcha";
        public static String code6061ChangePhoneBlocked = "__code6061ChangePhoneBlocked";
        public static String code6062OrderingBlocked = "Din profil er blevet blokeret for køb i appen. Har du spørgsmål, kan du henvende dig via DOTs hjemmeside:  https://dinoffentligetransport.dk/kontakt-os";
        public static String code6063BlockedCountryCode = "__code6063BlockedCountryCode";
        public static String code6064InternalConfigError = "__code6064InternalConfigError";
        public static String code6065FailedFetchYouthcard = "__code6065FailedFetchYouthcard";
        public static String code6066MobilePayRefundUncaptured = "MobilePay transaktionen kan ikke refunderes, da den ikke er gennemført endnu.";
        public static String code6067Mobilepay90dayTimeout = "Betalinger foretaget med MobilePay kan ikke refunderes efter 90 dage.";
        /**
         * The second paragraph starts after a single "\n", with no blank line in between.
         */
        public static String limitedForeignService = "Det ser ud til, at du prøver at tilgå appen uden for Danmark. Dette er desværre ikke muligt. Hvis du har brug for dine kvitteringer, så ring til Kundeservice: 7015 7000.\nHvis du er i Danmark så prøv at genstarte din telefon for at få en dansk IP adresse - det burde løse problemet.";
        public static String loginErrorForeignPhone = "Din landekode accepteres desværre ikke i vores app. Du kan derfor ikke registrere dig med dit telefonnummer og derfor kan du ikke bruge appen.\nI stedet kan du købe billetter i bussen eller i billetautomaterne på tog-/metrostationerne. Vi beklager ulejligheden, DOT";
        /**
         * The token "[time]" is the same one used by onboarding.smsTimeout, so one formatted wait
         * time can fill both.
         */
        public static String loginError403SmsTimeout = "For mange forsøg. Prøv venligst igen om [time].";
        /**
         * The two lines are separated by "\r\n", unlike the "\n" used by most other texts in this
         * section.
         */
        public static String unknownError = "Ukendt fejl\r\nVenligst prøv igen senere";
        public static String timeoutIgnoreTitle = "Advarsel";
        public static String timeoutIgnoreInfo = "Er du sikker på, at du vil afbryde uden at få bekræftet, om dit billetkøb lykkedes?";
        public static String errorTitle = "Fejl";
        public static String paymentCanceledTitle = "Der er opstået en fejl";
        public static String paymentCanceledInfo = "Betaling annulleret af bruger";
        public static String authenticationError = "Login er udløbet, venligst log ind igen.";
        public static String connectionError = "Ingen eller dårlig forbindelse, prøv igen.";
        public static String noConnection = "Der er ikke internetforbindelse";
        public static String serverError = "Der er sket en server-fejl, prøv venligst igen";
        public static String commuterCardRenewErrorAlertTitle = "Error";
        /**
         * Holds the same text as serverError.
         */
        public static String commuterCardRenewErrorAlertInfo = "Der er sket en server-fejl, prøv venligst igen";
        public static String orderErrorTitle = "Fejl";
        /**
         * "\n\n" puts a blank line before the final warning sentence.
         */
        public static String errorOrderInfo = "Beklager, men vi oplever lange svartider i øjeblikket, så din ordre kunne ikke sendes. Venligst prøv igen senere.\n\nStart ikke din rejse før du har modtaget en gyldig billet.";
        public static String noAvailableData = "Ingen data";
        public static String mobilePayPaymentError = "Hvis du har gennemført din betaling i MobilePay, så prøv at lukke og genåbne DOT Billetter appen for at se, om du har modtaget din billet. Hvis ikke, så bestil din billet igen med betalingskort.";
        /**
         * Numbers 1, 2, 4, 5, 9, 10 and 11 contain "{code}"; numbers 3, 6, 7, 8 and 12 do not.
         * String.replace on a text without the token returns it unchanged, so one replace call can
         * be applied to all twelve. For example, replacing "{code}" with "42" in mobilePayCode1
         * ends the text in "teknisk fejl 42.". Numbers 6 and 8 hold identical text.
         */
        public static String mobilePayCode1 = "Betalingen med MobilePay kunne ikke gennemføres på grund af en teknisk fejl {code}.";
        public static String mobilePayCode2 = "Betalingen med MobilePay kunne ikke gennemføres på grund af en teknisk fejl {code}.";
        public static String mobilePayCode3 = "Din version af MobilePay app er for gammel. Opdatér venligst din MobilePay app eller benyt et betalingskort.";
        public static String mobilePayCode4 = "Betalingen med MobilePay kunne ikke gennemføres på grund af en teknisk fejl {code}.";
        public static String mobilePayCode5 = "Betalingen med MobilePay kunne ikke gennemføres på grund af en teknisk fejl {code}.";
        public static String mobilePayCode6 = "Betalingen med MobilePay var for langsom. Prøv venligst igen eller betal med betalingskort.";
        public static String mobilePayCode7 = "Din beløbsgrænse i MobilePay appen er overskredet. Se din status i MobilePay appen.";
        public static String mobilePayCode8 = "Betalingen med MobilePay var for langsom. Prøv venligst igen eller betal med betalingskort.";
        public static String mobilePayCode9 = "Betalingen med MobilePay kunne ikke gennemføres på grund af en teknisk fejl {code}.";
        public static String mobilePayCode10 = "Betalingen med MobilePay kunne ikke gennemføres på grund af en teknisk fejl {code}. Venligst opdatér DOT Billetter appen og prøv igen eller betal med betalingskort.";
        public static String mobilePayCode11 = "Betalingen med MobilePay kunne ikke gennemføres på grund af en teknisk fejl {code}.";
        public static String mobilePayCode12 = "Betalingen med MobilePay blev afvist. Kontakt venligst din bank.";
        public static String orderError4001CustomerNotFound = "Kunden kunne ikke findes";
        public static String orderError4002CustomerBlocked = "Du er blevet blokeret for køb i app’en. Kontakt eventuelt Kundeservice på tlf. 70157000.";
        public static String orderError4151InvalidJson = "Venligst opdatér til app version 4.1.1 (iPhone) eller 4.1.2 (Android) - eller en nyere version - for at købe billetter i appen.";
        public static String orderError4152NotAllMandatoryFieldsFilledInOrder = "Manglende information i ordren";
        public static String orderError4153NotAllMandatoryFieldsFilledInTicket = "Manglende information i billetten";
        public static String orderError4003ValidationOfCreditcardFailed = "Betalingskortet kunne ikke valideres";
        /**
         * The quoted button name matches defaultSection.retry, restoreuser.tryAgainButton and
         * onboarding.smsWrongTry. Renaming that button alone would leave this text quoting the old
         * label.
         */
        public static String orderError4005OrderAlreadyBegun = "Vi har modtaget din bestilling, men vi venter på at betalingen bliver godkendt. Tryk \"Prøv igen\" for at tjekke status på betalingen igen.";
        /**
         * paymentTimeoutError and mobilePayTimeoutError hold identical text in separate fields.
         */
        public static String paymentTimeoutError = "Vi oplever langsomme svartider og har problemer med at hente din billet. Købet er gået igennem og kan IKKE annulleres. Prøv venligst at hente din billet igen.";
        public static String mobilePayTimeoutError = "Vi oplever langsomme svartider og har problemer med at hente din billet. Købet er gået igennem og kan IKKE annulleres. Prøv venligst at hente din billet igen.";
        public static String orderTimeoutTitle = "Vil du vente lidt længere?";
        public static String orderTimeoutInfo = "Dit billetkøb kunne ikke bekræftes pga. manglende forbindelse til billetsystemet. Vil du prøve igen?";
        public static String refundError4008CannotRefund = "Ordren kunne ikke refunderes";
        public static String logInError = "Kunne ikke oprette bruger. Prøv igen.";
        public static String loginError4001Blocked = "Du er blevet blokeret fra appen. Kontakt eventuelt Kundeservice på tlf. 7015 7000.";
    }

    /**
     * Texts for creating, configuring and managing saved journeys. Several of them carry
     * square-bracket tokens that must all be replaced. menuEdit equals configureJourneyTitle, and
     * configureSaveButton equals createDepartureBoards.saveChangesButton.
     */
    public static final class favoriteJourney {
        public static String createScreenTitle = "Tilføj rejse";
        public static String configureIconTitle = "Ikon";
        public static String configureNameTitle = "Navn";
        public static String configureJourneyAndRouteSectionTitle = "Rejse og rute";
        public static String configureNamePlaceholder = "Skriv her";
        public static String configureIconPlaceholder = "Vælg";
        public static String configureJourneyAndRouteChooseJourney = "Vælg rejse";
        public static String configureNameSectionTitle = "Angiv navn";
        public static String configureJourneyAndRouteChooseRoute = "Vælg rute";
        public static String configureCreateButton = "Opret rejse";
        public static String configureSaveButton = "Gem tilpasninger";
        public static String configureJourneyTitle = "Tilpas rejse";
        /**
         * Both "[duration]" and "[start]" must be replaced. Replacing only "[duration]" with "25
         * min" leaves "Ca. 25 min fra [start]" on screen.
         */
        public static String durationText = "Ca. [duration] fra [start]";
        public static String configureJourneyText = "Du kan altid ændre det senere igen.";
        /**
         * The separator is a middle dot with a space on each side, and the noun after the token is
         * always the plural. Replacing "[numberOfZones]" with "3" gives "Rute · 3 zoner".
         */
        public static String commuteRouteTitle = "Rute · [numberOfZones] zoner";
        public static String commuteRouteDurationText = "Rejsetiden er ca. [duration]";
        public static String commuteChooseRoute = "Vælg";
        public static String commuteRouteDetails = "Rutedetaljer";
        /**
         * This uses "[count]" and "[start]". With 4 and "Station A" it reads "4 ruteforslag fra
         * Station A".
         */
        public static String commuteRouteCountText = "[count] ruteforslag fra [start]";
        public static String menuDelete = "Slet rejse";
        public static String menuEdit = "Tilpas rejse";
        public static String menuHide = "Skjul rejse";
        public static String menuSearch = "Find anden rejse";
        public static String menuSwitch = "Skift retning";
        public static String menuSave = "Gem rejse";
        public static String menuUpdate = "Opdater";
        /**
         * suggestedJourney and suggestedJourneyTooltipTitle hold the same text in separate fields.
         */
        public static String suggestedJourney = "Foreslået rejse";
        public static String suggestedJourneyTooltipTitle = "Foreslået rejse";
        public static String suggestedJourneyTooltipText = "Denne rejse er baseret på din aktive billet. Du kan gemme den som en permanent rejse eller skjule den.";
        public static String suggestedJourneyBottomText = "Se kommende afgange og ændringer for din rejse.";
        public static String warningAlternativeSuggestedJourney = "Den nye rejse er muligvis ikke dækket af din billet. Tjek venligst inden du går om bord.";
        public static String warningDeleteJourney = "Er du sikker på, at du vil slette denne favoritrejse?";
    }

    /**
     * The header and message for the dialog shown when start-up fails. Neither contains a token.
     */
    public static final class bootstrapfaileddialog {
        public static String headerLabel = "Appen kan ikke starte";
        public static String messageLabel = "Der opstod en fejl under opstart. Prøv venligst senere og tjek for app opdateringer.";
    }

    public static final class enableEmailReceiptDialog {
        public static String title = "Title";
        public static String message = "Description";
    }

    /**
     * Texts for the personal overview screen: its section headers, create-new entries, empty
     * ticket state and teasers. Each teaser is a header and message pair; the favourite-journey
     * teaser also has a button.
     */
    public static final class myDot {
        public static String title = "Mit DOT";
        public static String createNewTitle = "Opret ny";
        public static String createNewDepartureBoardTitle = "Afgangstavler";
        public static String createNewDepartureBoardMessage = "Se en oversigt over tidspunkter og destinationer for fremtidige afgange";
        public static String createDepartureBoardButton = "Tilføj afgangstavle";
        public static String createNewFavoriteJourneyTitle = "Favorit rejse";
        public static String createNewFavoriteJourneyMessage = "Se kommende afgange og ændringer for dine favorit rejser";
        public static String sectionHeaderTickets = "Billetter og månedskort";
        public static String sectionHeaderDepartureboards = "Afgangstavler";
        public static String sectionHeaderTrafficInfo = "Trafikinformation";
        public static String noTicketsCellHeader = "Ingen billetter";
        public static String noTicketsCellMessage = "Aktive billetter vil blive vist her";
        public static String newLabel = "Nyt";
        public static String closeToMe = "Tæt på mig";
        public static String widgetTeaserHeader = "Få dine afgangstavler direkte på din hjemmeskærm";
        public static String widgetTeaserMessage = "Vis mig hvordan!";
        public static String departureBoardsTeaserHeader = "Vil du se information på dine favoritafgange?";
        public static String departureBoardsTeaserMessage = "Få en afgangstavle, som viser kommende afgange, forsinkelser og anden trafikinformation på dine favoritstationer eller stoppesteder.";
        public static String favoriteJourneyTeaserHeader = "Vil du se information på dine favorit rejser?";
        public static String favoriteJourneyTeaserMessage = "Tilføj din favorit rejse og få en afgangstavle, som viser kommende afgange, forsinkelser og anden trafikinformation på dine favoritstationer.";
        public static String favoriteJourneyTeaserButton = "Tilføj";
        public static String answerSurveyTitle = "Push notifikationer om planlagte ændringer";
        public static String answerSurveySubtitle = "Må vi få din feedback?";
    }

    /**
     * The warning title and message for a start or end point that lies outside the suggested
     * validity area.
     */
    public static final class differentZonesWarning {
        public static String differentZonesTitle = "Bemærk";
        public static String differentZonesMessage = "Dit afrejse- eller ankomststed ligger uden for det foreslåede gyldighedsområde. På kortet kan du se hvor.";
    }

    /**
     * City pass configuration texts. The hour options are bare numbers held as text, and zone
     * ranges keep their leading zeros. The accessibility texts write ranges with a plain hyphen
     * and no spaces, while the zone labels put spaces around the hyphen.
     */
    public static final class citypassconfig {
        public static String cityPassLabel = "City Pass";
        public static String zoneLabel = "zone";
        public static String smallLabel = "Small";
        public static String largeLabel = "Large";
        public static String hoursPostfix = "timer";
        /**
         * The hour labels hold only the number, and hoursPostfix supplies the unit. Joining
         * hour48Label, a space and hoursPostfix gives "48 timer".
         */
        public static String hour24Label = "24";
        public static String hour48Label = "48";
        public static String hour72Label = "72";
        public static String hour96Label = "96";
        public static String hour120Label = "120";
        public static String timeHelper = "Vælg tid";
        public static String dateHelper = "Vælg dato";
        public static String continueBtn = "Fortsæt til bestilling";
        public static String buyButton = "Køb City Pass";
        public static String selectDateTimeHeading = "Gyldig fra";
        public static String validHoursLabel = "Antal timer";
        public static String cityPassSmallLabel = "City Pass Small";
        public static String cityPassLargeLabel = "City Pass Large";
        /**
         * The south and west variants pair with zonesSouth and zonesWest below, and the XL variant
         * pairs with zonesXL.
         */
        public static String cityPassSouthLabel = "City Pass Syd";
        public static String cityPassWestLabel = "City Pass Vest";
        public static String cityPassXLLabel = "City Pass X-Large";
        public static String accessibilitySmallArea = "lille område gyldig i zone 01-04";
        public static String accessibilityLargeArea = "stort område gyldig i zone 01-99";
        public static String selectVariantTitle = "Vælg variant";
        /**
         * These are display texts with leading zeros kept ("01"). Parsing the numbers out of them
         * drops those zeros.
         */
        public static String zonesSmall = "Zone 01 - 04";
        public static String zonesLarge = "Zone 01 - 99";
        public static String zonesSouth = "Zone 201 - 299";
        public static String zonesWest = "Zone 101 - 199";
        public static String zonesXL = "Zone 01 - 299";
    }

    /**
     * Texts for the departure board and its home-screen widget: the widget's empty, error and
     * login states, notices that a board changed or will be deleted, remark counts, the map and
     * paging of departures.
     */
    public static final class departureboard {
        public static String adjustButton = "Tilpas";
        public static String widgetSelectDepartureBoardButton = "Vælg afgangstavle";
        public static String widgetCreateDepartureBoardButton = "Opret afgangstavle i appen";
        public static String widgetLoginButton = "Login i appen for at fortsætte";
        public static String widgetAddWidgetHeader = "Afgangstavler";
        public static String widgetAddWidgetMessage = "Få en afgangstavle, som viser kommende afgange på dine favoritstationer, som du allerede har opsat i appen";
        public static String widgetNotConfiguredMessage = "Denne widget kan vise afgangstavler med kommende afgange, forsinkelser og anden trafikinformation på dine favoritstationer.\nTryk længe for at vælge en afgangstavle at vise eller";
        public static String widgetErrorMessage = "Noget gik galt og vi kan ikke hente aktuelle afgangstavler fra DOT appen. prøv at tjekke igen senere.";
        public static String widgetLastUpdatedAtPrefix = "Sidst opdateret";
        /**
         * The quoted 'Tilpas' matches adjustButton, so renaming that button alone leaves this text
         * pointing to the old label. emptyTextForFavoriteJourney drops that last sentence.
         */
        public static String emptyText = "Afgange kan ikke vises i øjeblikket. Det er nok desværre fordi vi oplever problemer.\nDet kan også skyldes dit valg af linjer eller endestationer. Du kan tilføje og fjerne linjer eller fjerne denne tavle under 'Tilpas'.";
        public static String emptyTextForFavoriteJourney = "Afgange kan ikke vises i øjeblikket. Det er nok desværre fordi vi oplever problemer. Det kan også skyldes valget af linjer eller endestationer.";
        public static String changedNotification = "Denne afgangstavle er blevet ændret";
        public static String deletedNotification = "Denne afgangstavle bliver slettet";
        /**
         * A remark count is built from three parts joined with single spaces: the number, the
         * singular or plural noun, and departureInfoCountSuffix. For 1 this gives "1 bemærkning
         * til denne afgang"; for 3, "3 bemærkninger til denne afgang".
         */
        public static String departureInfoSingular = "bemærkning";
        public static String departureInfoPlural = "bemærkninger";
        public static String departureInfoCountSuffix = "til denne afgang";
        public static String liveMapBtn = "Se på kort";
        public static String liveMapTitle = "Kort";
        public static String showMoreDepartures = "Vis flere afgange";
        public static String showFewerDepartures = "Vis færre afgange";
        public static String cancelled = "Aflyst";
        public static String trackSuffix = "Spor";
    }

    /**
     * Texts asking for permission to use biometrics for purchases. verifyYourIdentity ends on
     * "med", with no word after it.
     */
    public static final class biometricsprompt {
        public static String alertTitle = "Køb billetter lynhurtigt med fingeraftryk eller ansigtsgenkendelse";
        public static String alertInfo = "Du skal tillade brug af fingeraftryk- eller ansigtsgenkendelse, for at du kan bruge det til at købe billetter.";
        public static String verifyYourIdentity = "Bekræft din identitet med";
    }

    /**
     * The numbered messages run from 4001 to 4007, then 5001. Their numbers overlap with codes in
     * the error section that have different texts.
     */
    public static final class errorCommute20 {
        public static String commute20Error4001 = "Kunden kunne ikke findes";
        public static String commute20Error4002 = "Ugyldig ordre";
        public static String commute20Error4003 = "Biletten er ikke et Pendler20 kort";
        public static String commute20Error4004 = "Der er ikke flere rejsedage";
        public static String commute20Error4005 = "Pendler20 er ikke gyldigt endnu";
        public static String commute20Error4006 = "Pendler20 er udløbet";
        public static String commute20Error4007 = "Afsendelse til EBK fejlede";
        public static String commute20Error5001 = "Serveren kunne ikke finde din billet";
    }

    /**
     * Texts for leaving the test build and going back to the store release.
     */
    public static final class leaveBeta {
        public static String title = "Forlad Betaen";
        public static String header = "Hent den seneste version af DOT Billetter i App Store";
        public static String body = "Du kan forlade Betaen ved at geninstallere DOT Billetter direkte fra App Store.";
        public static String appStoreButton = "Gå til DOT Billetter i App Store";
        /**
         * This is not an http or https link, so opening it depends on the device handling its
         * scheme.
         */
        public static String appStoreURL = "itms-apps://apple.com/app/id582247244";
    }

    /**
     * content differs from userinfoprofile.info and userphonenumberprofile.info only in wording
     * and commas, so the three texts are not equal under equals.
     */
    public static final class receipt {
        public static String title = "Få kvittering";
        public static String content = "Det er vigtigt, at informationerne, du indtaster, er korrekte, da de bruges til at validere din billet.";
        public static String badEmail = "Indtast venligst en gyldig emailadresse";
        public static String sendButton = "Send";
        public static String emailLabel = "Email";
        public static String dialogTitle = "Vil du have en kvittering?";
        public static String dialogMessage = "Få kvitteringen sendt til din email.";
    }

    /**
     * The confirmation title and message shown before logging out. Neither has a token.
     */
    public static final class logoutwarningdialog {
        public static String title = "Bekræft log ud";
        public static String message = "Er du sikker på, at du vil logge ud? Login kræver telefonnummer validering.";
    }

    /**
     * Texts for the message centre. There are three refund subheaders: card only, the other
     * product only, or both combined. It also holds the support contact, FAQ and app-information
     * entries.
     */
    public static final class messagecenter {
        public static String title = "Notifikationer & hjælp";
        public static String refundButtonHeader = "Refundering";
        public static String refundButtonSubheader = "Refunder pendlerkort";
        /**
         * The combined subheader covers both products. The other two subheaders each name a single
         * product.
         */
        public static String refundButtonSubheaderCombined = "Refunder Pendlerkort eller Pendler20";
        public static String refundButtonSubheaderCommuter20 = "Refunder Pendler20";
        public static String listItemNotifications = "Notifikationer";
        public static String listItemFaq = "Ofte stillede spørgsmål";
        public static String listItemSupport = "Kundeservice";
        public static String contactHeader = "Ønsker du at tale med os?";
        public static String contactMessage = "Hvis du har brug for et svar her og nu, kan du ringe ind til DOT.";
        public static String contactCallButton = "Ring til os";
        /**
         * The number is stored with a leading plus and no spaces. The numbers inside other texts
         * are written with spaces.
         */
        public static String dotSupportPhoneNumber = "+4570157000";
        public static String appInformationButton = "App-information";
        public static String supportUrl = "https://dinoffentligetransport.dk/kundeservice";
        public static String faqUrl = "https://dinoffentligetransport.dk/faq_app";
    }

    /**
     * Texts for the invitation to the test build. A guide runs through steps 1, 2, then 3a or 3b
     * as alternatives, followed by profile-cell and push texts for resuming an invitation.
     */
    public static final class betaRecruitmentInvite {
        public static String inviteTitle = "Hjælp DOT";
        public static String inviteHeading = "Prøv vores BETA app med nye funktioner";
        public static String inviteMessage = "Vil du hjælpe DOT med at blive endnu bedre? Få adgang til vores BETA app, og vær med til at teste og give feedback på nye spændende funktioner.";
        public static String inviteYesButton = "Ja, jeg er interesseret";
        public static String inviteNoButton = "Nej, tak";
        public static String betaGuide1Header = "Tak, fordi du vil være med!";
        /**
         * The third paragraph begins with a space after the "\n\n" break, so a line-by-line split
         * shows it indented by one character.
         */
        public static String betaGuide1Message = "Det første du vil møde i Beta appen er et nyt område i appen kaldet Mit DOT. \nHer udvikler vi løbende nye funktioner, som skal forbedre din rejse med offfentlig transport.\n\n Tryk Kom i gang for at høre mere, og få adgang.";
        public static String betaGuide1Button = "Kom i gang";
        public static String betaGuide2Header = "Dine billetter og profil kommer sikkert med";
        public static String betaGuide2Message = "Din nuværende DOT app vil blive erstattet med Beta appen, men din profil og billetter vil være tilgængelig som i dag. \n\nDu kan altid forlade Beta appen igen.";
        public static String betaGuide2Button = "Det er forstået, næste";
        public static String betaGuide3aHeader = "Installation gennem Apple TestFlight";
        public static String betaGuide3aMessage = "Du vil blive sendt videre til App Store, hvor du skal installere en app ved navn TestFlight. Det er gennem den app du vil få adgang til at hente DOT BETA app.";
        public static String betaGuide3aButton = "Gå til App Store";
        public static String betaGuide3aButtonAfterTFInstall = "Videre";
        public static String betaGuide3bHeader = "Installation gennem TestFlight";
        public static String betaGuide3bMessage = "Vi kan se du har installeret appen Testflight. Du vil nu blive sendt over i TestFlight, hvorfra du kan installere DOT Beta app.";
        public static String betaGuide3bButton = "Gå til TestFlight";
        public static String profileBetaCellBody = "Nye funktioner til din rejse";
        public static String profileBetaCellTitle = "Prøv vores Beta app";
        public static String profileBetaCellNewLabel = "Nyt";
        public static String profileResumeBetaTitle = "Genoptag adgang til Beta-app";
        public static String profileResumeBetaBody = "Du har tidligere være interesseret i, at få adgang til vores BETA app med nye funktioner. Vil du genoptage hvor du slap?";
        public static String profileResumeBetaButton = "Ja, jeg er stadig interesseret";
        public static String pushResumeInviteTitle = "Få adgang til nye funktioner";
        public static String pushResumeInviteBody = "Du har tidligere være interesseret i vores BETA app. Er du stadig interesseret?";
        public static String pushInviteTitle = "Vil du prøve vores Beta app?";
        public static String pushInviteBody = "Prøv helt nye funktioner, som gør din rejse bedre. Hør hvordan du får adgang her";
    }

    /**
     * The times are written "kl. 7-9" here. metroBicycleConfig writes the same windows as
     * "07.00-09.00", so the two texts are not equal.
     */
    public static final class metrobicyclewarning {
        public static String title = "Cykel i metroen";
        public static String message = "Husk at du ikke må medbringe din cykel i metroen på hverdage mellem kl. 7-9 og 15.30-17.30.";
        public static String url = "http://dinoffentligetransport.dk/cykel";
        public static String readMoreBtn = "Læs mere";
    }

    /**
     * Texts for picking a card from suggested routes, including the prompt that asks for at least
     * two zones.
     */
    public static final class cardsuggestionpicker {
        public static String suggestionSubtitle = "Valgfri rute inden for følgende zoner";
        public static String selectCardBtn = "Vælg";
        public static String commuterCardSingleZoneInfoLabel = "Vælg en ekstra zone for at bestille.";
        /**
         * The same text appears in sourcedestpicker.commuterCardSingleZoneWarning and
         * manualzonepicker.requiredExtraZoneInfoBar, so the minimum of two zones is stated in
         * three separate fields.
         */
        public static String commuterCardSingleZoneTitleLabel = "Et pendlerkort skal minimum have 2 zoner";
        public static String selectMoreZonesButton = "Vælg flere zoner";
        public static String suggestionsBtn = "Se ruteforslag";
    }

    /**
     * As in cardDSB1ChangeDialog, messageActivated covers the add-on being turned on compared with
     * the old card and messageDeactivated covers it being turned off.
     */
    public static final class cardMetroChangeDialog {
        public static String title = "Metro tillæg ændret";
        public static String messageActivated = "Du havde ikke Metro tillæg på dit gamle pendlerkort. Er du sikker på, du vil have Metro tillæg på dit nye pendlerkort?";
        public static String messageDeactivated = "Du havde Metro tillæg på dit gamle pendlerkort. Er du sikker på, du IKKE vil have Metro tillæg på dit nye pendlerkort?";
        public static String okBtn = "Ja";
        public static String cancelBtn = "Annuller";
    }

    /**
     * Texts for the free-text feedback screen, from input through the success message.
     */
    public static final class userfeedbackinput {
        public static String title = "Feedback";
        public static String subtitle = "Fortæl os hvad der irriterer dig, så vi kan forbedre DOT appen for dig.";
        public static String placeholder = "Din feedback";
        public static String sendFeedbackButton = "Send feedback";
        public static String successTitle = "Tak for din feedback";
        public static String successMessage = "Vi er glad for at du tog dig tid til at fortælle os hvad vi kan gøre bedre!";
        public static String backToHome = "Tilbage til forsiden";
    }

    /**
     * Texts for the route-suggestion picker. They include two travel-time formats with different
     * tokens, price labels, and bike and add-on warnings worded differently from those in
     * ticketconfig.
     */
    public static final class ticketsuggestionpicker {
        public static String journeyDetailsButton = "Rutedetaljer";
        /**
         * The token takes a finished duration phrase. A phrase built with
         * defaultSection.andConjunction fits here, giving "Rejsetiden er cirka 1 time og 5
         * minutter".
         */
        public static String timeUntilDestination = "Rejsetiden er cirka [hours_and_minutes_conjunction]";
        /**
         * The token is "[no]", and the word "minutter" is always plural. Replacing "[no]" with
         * "35" gives "Rejsetiden er cirka 35 minutter".
         */
        public static String travelTimeLabel = "Rejsetiden er cirka [no] minutter";
        public static String routeLabel = "Rute";
        public static String zonesLabel = "zoner";
        public static String fetchingRoutesLabel = "Henter ruteforslag";
        public static String emptyResultsTitle = "Ingen resultater";
        public static String emptyResultsMessage = "Ingen ruter passer til de valgte søgekriterier";
        public static String priceForTicket = "Pris for billet";
        public static String priceForTicketMetro = "\tPris for billet inkl. metro";
        public static String selectRouteButton = "Vælg rute";
        public static String warningDSBBike = "Rejser med regionaltog og IC-tog kræver en cykelpladsbillet, som kan købes hos DSB.";
        public static String warningFreeBike = "Det er gratis at have din cykel med på denne rejse.";
        public static String warningNoBike = "Du kan ikke medbringe din cykel på denne rejse.";
        /**
         * The text "1’" uses the typographic apostrophe U+2019, while ticketconfig.dsb1Label uses
         * the ASCII one. Searching or comparing on the ASCII form does not match this text.
         */
        public static String warningDSB1Reg = "DSB 1’ Regionaltog tillægsbillet er ikke relevant på denne rejse.";
    }

    /**
     * validForPrefix and zones surround a zone count, giving "Gyldig i 3 zoner" for 3 when joined
     * with spaces.
     */
    public static final class liveActivity {
        public static String header = "Nyeste billet";
        public static String validForPrefix = "Gyldig i";
        public static String zones = "zoner";
        public static String issueTimeHeader = "Udstedt";
    }

    /**
     * Texts for a phone-number screen that sends an SMS code and confirms it in an alert. The
     * change-request error pair is the only failure text here.
     */
    public static final class userphonenumberprofile {
        public static String title = "Dit telefonnummer";
        public static String info = "Det er vigtigt at informationerne du indtaster er korrekte, da de bruges til at validere din billet.";
        public static String verifiedPhoneLabel = "Telefonnummer bekræftet";
        public static String verifyPhoneLabel = "Bekræft dit telefonnummer";
        public static String sendCodeButton = "Send SMS-kode";
        public static String verifyAlertTitle = "Bekræft telefonnummer";
        public static String verifyAlertInfo = "Indtast koden du har modtaget på SMS.";
        public static String verifyAlertButton = "Bekræft";
        public static String changePhoneRequestErrorTitle = "Fejl ved ændring";
        public static String changePhoneRequestErrorMessage = "Det opstod en fejl ved nummerændringsanmodning";
    }

    public static final class exportreceipts {
        public static String emailLabel = "E-mail";
        public static String updateEmailButton = "Gem";
        public static String updateEmailPromptTitle = "Vil du gemme [email] som din email?";
        public static String updateEmailPromptMessage = "Vi sender dig på ingen måde en masse tilbud.. nope, ingen.. det ville aldrig falde os ind. Ama'r halshug.";
        public static String inputEmailAlertTitle = "Send kvittering til e-mail";
        public static String inputEmailAlertMessage = "Indtast din e-mail og modtag denne kvittering på e-mail som en PDF-fil.";
    }

    /**
     * Texts for configuring a commuter card. The overlap titles come as a general text plus three
     * named variants, for both area and time. In each variant name, the first product is the one
     * being bought and the second is the one already owned: CardCommute20 means a new card
     * overlapping an existing Pendler20.
     */
    public static final class cardconfig {
        public static String title = "Pendlerkort";
        public static String todayLabel = "I dag";
        public static String endDateLabel = "Slutdato";
        public static String startDateLabel = "Startdato";
        public static String overlappingAreaTitle = "Dette Pendlerkort / Pendler20 overlapper med gyldighedsområdet på dit eksisterende Pendlerkort / Pendler20.";
        public static String overlappingAreaTitleCardCommute20 = "Dette pendlerkort overlapper med gyldighedsområdet på dit eksisterende Pendler20.";
        public static String overlappingAreaTitleCommute20Card = "Dette Pendler20 overlapper med gyldighedsområdet på dit eksisterende pendlerkort.";
        public static String overlappingAreaTitleCommute20Commute20 = "Dette Pendler20 overlapper med gyldighedsområdet på dit eksisterende Pendler20.";
        public static String overlappingAreaMsg = "Er du sikker på, at du vil gennemføre dette køb?";
        public static String overlappingTimeTitle = "Dette Pendlerkort / Pendler20 overlapper med gyldighedsperioden på dit eksisterende Pendlerkort / Pendler20.";
        public static String overlappingTimeTitleCardCommute20 = "Dette pendlerkort overlapper med gyldighedsperioden på dit eksisterende Pendler20.";
        public static String overlappingTimeTitleCommute20Card = "Dette Pendler20 overlapper med gyldighedsperioden på dit eksisterende pendlerkort.";
        public static String overlappingTimeTitleCommute20Commute20 = "Dette Pendler20 overlapper med gyldighedsperioden på dit eksisterende Pendler20.";
        public static String overlappingTimeMsg = "Er du sikker på, at du vil gennemføre dette køb?";
        public static String includeDSB1LabelActive = "DSB 1' RE tilvalgt";
        public static String includeDSB1LabelInactive = "DSB 1' RE fravalgt";
        /**
         * includeDSB1Label uses the typographic apostrophe U+2019, but the Active and Inactive
         * labels above use ASCII. The three cannot be matched on that character.
         */
        public static String includeDSB1Label = "DSB 1’ Regionaltog";
        public static String includeMetroLabel = "Inkluder metro";
        public static String includeMetroAlertTitle = "Dit pendlerkort vil ikke være gyldigt i metroen.";
        public static String includeMetroAlertInfo = "Fravalg af metro vil betyde, at dit pendlerkort ikke er gyldigt til rejser med metroen, uanset hvilken strækning du tager.\n\nFår du behov for at rejse med metroen, kan du købe en tilkøbsbillet på 1 zone til dit gyldige pendlerkort.";
        public static String summaryTitle = "Pris";
        public static String summeryCommute20 = "Pendler20";
        public static String summaryCard = "Pendlerkort";
        public static String summaryMetroValid = "Gyldig i metroen";
        public static String summaryMetroInvalid = "Ikke gyldig i metroen";
        public static String summaryDSBValid = "Gyldig til DSB 1' RE";
        public static String summaryDSBInvalid = "Ikke gyldig til DSB 1' RE";
        public static String buyButton = "Køb";
        public static String dateErrorHeader = "Forkert dato";
        /**
         * These texts name the limits of at most 60 days ahead for the start, at least 30 days of
         * duration and at most 60 days. A 29-day choice falls under the minimum text and a 61-day
         * choice under the maximum. The checks themselves are not part of these fields.
         */
        public static String dateErrorStartDateTooFarInTheFuture = "Startdato skal være op til 60 dage i fremtiden inkl. i dag";
        public static String dateErrorEndDateToClose = "Du skal minimum vælge 30 dage.";
        public static String dateErrorEndBeforeStart = "Start dato skal være før slut dato";
        public static String dateErrorMaxDuration = "Du kan maks. vælge 60 dage";
        public static String dateErrorDateInPast = "Dato skal være i fremtiden";
        public static String titleCommuter20 = "Pendler20";
        public static String buyCommute20Button = "Køb Pendler20";
        /**
         * This is start day plus 59, a 60-day span counting the start day. It matches the 60 days
         * stated in commuter20DurationDialog.title.
         */
        public static String commuter20EndDateLabel = "+59 dage";
        public static String commuter20HeaderLabel = "Zoner på Pendler20";
        public static String zoneHeaderLabel = "Zoner på pendlerkort";
    }

    public static final class cityPassInfoDialog {
        public static String title = "City Pass";
        public static String newLabel = "NYE VARIANTER";
        public static String heading = "Nye City Pass varianter";
        public static String message = "DOT introducerer tre nye City Pass varianter. Nu kan du rejse frit i 24 timer i Vestsjælland (City Pass Vest), Sydsjælland (City Pass Syd) og på hele Sjælland, Lolland-Falster og Møn (City Pass X-Large).";
        public static String continueBtn = "Fortsæt til bestilling";
        public static String moreBtn = "Læs mere";
        public static String moreUrl = "https://dinoffentligetransport.dk/citypass_da";
    }

    /**
     * Status words held separately from the similar label sets in tickethome and
     * ticketdetailticket.
     */
    public static final class frauddetector {
        public static String valid = "Gyldig";
        public static String invalid = "Ugyldig";
        public static String expired = "Udløbet";
        public static String refunded = "Refunderet";
        public static String notYetValid = "Ugyldig";
    }

    /**
     * The title and buttons for the payment card list. addNewCardBtn matches the add-card texts in
     * payment and paymentoptions.
     */
    public static final class cardedit {
        public static String title = "Betalingskort";
        public static String addNewCardBtn = "Tilføj nyt kort";
        public static String deleteBtn = "Slet";
    }

    /**
     * withMetroContent ends with a sentence about pricing per 30 days. withMetroContentCommute20
     * leaves that sentence out.
     */
    public static final class cardMetroSelection {
        public static String title = "Vælg metro";
        public static String withMetroTitle = "Med metro";
        public static String withMetroContent = "Adgang til alle metrolinjer inden for kortets gyldighedsområde. Prisen for metro tillægget er for 30 dage. Ændrer du perioden, tilpasses prisen.";
        public static String withMetroContentCommute20 = "Adgang til alle metrolinjer inden for kortets gyldighedsområde.";
        public static String noMetroTitle = "Uden metro";
        public static String noMetroContent = "Ingen adgang til metroen.";
    }

    /**
     * Footers are split by product: commuter card, single-ticket add-on, short- and long-validity
     * tickets, bicycle, one-zone add-on, and a general fallback. The longer ones separate
     * paragraphs with "\n\n", and several have trailing spaces before a break.
     */
    public static final class ticketdetailticketinfo {
        public static String commuterTicketInfoFooterLabel = "Dette månedskort gælder til et ubegrænset antal rejser med bus og tog inden for månedskortets gyldighedstid og de valgte zoner. Hvis du har købt Metrotillæg, er det også muligt at rejse med metro i de valgte zoner.  Hvis du har fravalgt Metrotillæg på dit månedskort, skal du købe en Tilkøbsbillet til pendlere for at få adgang til metro i tilkøbsbillettens gyldighedsperiode og månedskortets gyldighedsområde plus den ekstra zone. \n\nDu skal vise dit månedskort ved kontrol. Sidste påstigning skal ske, inden månedskortet udløber. Er dit månedskort udløbet, kan du færdiggøre rejsen inden for de zoner, månedskortet gælder. Du kan dog ikke skifte til anden bus, metro eller andet tog.   \n\nDe fælles landsdækkende rejseregler gælder. Læs mere her: https://dinoffentligetransport.dk/rejseregler";
        public static String longAddonTicketInfoFooterLabel = "Denne billet er kun gyldig sammen med en gyldig enkeltbillet. Den gælder til én sammenhængende rejse fra afrejsezone til ankomstzone inden for billettens gyldighedstid og de valgte zoner.  \n\nDu skal vise din billet ved kontrol. Sidste påstigning skal ske, inden billetten udløber. Er din billet udløbet, kan du færdiggøre rejsen inden for de zoner, billetten gælder. Du kan dog ikke skifte til anden bus, metro eller andet tog.   \n\nDe fælles landsdækkende rejseregler gælder. Læs mere her: https://dinoffentligetransport.dk/rejseregler\u200b";
        public static String shortTicketInfoFooterLabel = "Denne billet gælder til et ubegrænset antal rejser med bus, tog og metro inden for billettens gyldighedstid og de valgte zoner. \n\nDu skal vise din billet ved kontrol. Sidste påstigning skal ske, inden billetten udløber. Er din billet udløbet, kan du færdiggøre rejsen inden for de zoner, billetten gælder. Du kan dog ikke skifte til anden bus, metro eller andet tog.   \n\nDe fælles landsdækkende rejseregler gælder. Læs mere her: https://dinoffentligetransport.dk/rejseregler";
        public static String longTicketInfoFooterLabel = "Denne billet gælder til én sammenhængende rejse fra afrejsezone til ankomstzone med bus, tog og metro inden for billettens gyldighedstid og de valgte zoner. \n\nDu skal vise din billet ved kontrol. Sidste påstigning skal ske, inden billetten udløber. Er din billet udløbet, kan du færdiggøre rejsen inden for de zoner, billetten gælder. Du kan dog ikke skifte til anden bus, metro eller andet tog.   \n\nDe fælles landsdækkende rejseregler gælder. Læs mere her: https://dinoffentligetransport.dk/rejseregler";
        public static String shortBicycleTicketInfoFooterLabel = "Denne cykelbillet er kun gyldig sammen med en gyldig personbillet. Den gælder til et ubegrænset antal rejser med metroen inden for billettens gyldighedstid. Dog er det ikke tilladt at medbringe cyklen på hverdage kl. 7-9 og 15.30-17.30. Hvis du skal have din cykel med i DSB Fjern- og regionaltog, skal du købe en cykelpladsbillet i DSB app, DSB billetautomater eller DSB betjent salg.\n\nDu skal vise din billet ved kontrol. Sidste påstigning skal ske, inden billetten udløber. Er din billet udløbet, kan du færdiggøre rejsen inden for de zoner, billetten gælder. Du kan dog ikke skifte til anden metro.   \n\nDe fælles landsdækkende rejseregler gælder. Læs mere her: https://dinoffentligetransport.dk/rejseregler";
        public static String oneZoneAddonTicketInfoFooterLabel = "Denne billet er kun gyldig sammen med et gyldigt månedskort. Den gælder til et ubegrænset antal rejser med bus, tog og metro inden for billettens gyldighedstid og valgte zone. Hvis du har fravalgt gyldighed til metro på dit månedskort, giver denne billet adgang til rejser med metro i zonerne på dit månedskort plus den ekstra zone.  \n\nDu skal vise din billet ved kontrol. Sidste påstigning skal ske, inden billetten udløber. Er din billet udløbet, kan du færdiggøre rejsen inden for de zoner, billetten gælder. Du kan dog ikke skifte til anden bus, metro eller andet tog.   \n\nDe fælles landsdækkende rejseregler gælder. Læs mere her: https://dinoffentligetransport.dk/rejseregler";
        public static String refundCommuterCardLabel = "Refunder pendlerkort";
        public static String statusLabel = "Status";
        public static String expiresInLabel = "Udløber om";
        public static String expiresLabel = "Gyldig til";
        public static String ticketTypeLabel = "Billettype";
        /**
         * This general fallback footer is shorter than the product-specific ones above. It names
         * no vehicle types.
         */
        public static String ticketInfoFooterLabel = "Du skal vise din billet ved kontrol. Billetten gælder til rejse i gyldighedstiden og -området. Er din billet udløbet, kan du færdiggøre rejsen inden for de zoner, billetten gælder. Du kan dog ikke skifte transportmiddel. \n\nDe fælles landsdækkende rejseregler gælder. Læs mere her: https://dinoffentligetransport.dk/rejseregler";
        public static String commuterCardIdLabel = "Stamkortnummer";
        public static String ticketIdLabel = "Billetnummer";
        public static String activeLabel = "Gyldig";
        public static String sincePurchaseTimerSubtitle = "siden køb";
        public static String telephoneNumberLabel = "Telefonnummer";
        public static String refundBtn = "Refundering";
        public static String yesLabel = "Ja";
        public static String noLabel = "Nej";
        public static String appendixLabel = "Tillæg";
        /**
         * appendixDSBLabel uses the typographic apostrophe, but addonDSBFirstEnabled and
         * addonDSBFirstDisabled below use ASCII.
         */
        public static String appendixDSBLabel = "DSB 1’ Regionaltog";
        public static String appendixMetroLabel = "Gyldig i metroen";
        public static String priceLabel = "Pris";
        public static String receiptBtn = "Send kvittering";
        public static String zonesForTicketLabel = "Zoner på billet";
        public static String addonDSBFirstEnabled = "Gyldig til DSB 1' RE";
        public static String addonDSBFirstDisabled = "Ikke gyldig til DSB 1' RE";
        public static String addonMetroEnabled = "Gyldig i metroen";
        public static String addonMetroDisabled = "Ikke gyldig i metroen";
        public static String boughtLabel = "Købt";
    }

    /**
     * Texts for notification settings: the travel-time windows, the system-settings prompt,
     * per-board controls, onboarding and a three-answer relevance question.
     */
    public static final class notificationSettings {
        public static String title = "Notifikationsindstillinger";
        public static String description = "Få besked om planlagte ændringer, f.eks. sporarbejde, der påvirker dine afgangstavler. Du kan slå beskeder til eller fra for hver afgangstavle.";
        public static String whenDoYouTravel = "Hvornår rejser du?";
        /**
         * The four subtitles cover the whole week without overlap. Weekdays split into
         * 06.00–17.59, 18.00–23.59 and 00.00–05.59, which add up to 24 hours. The weekend is
         * 00.00–23.59 on both days.
         */
        public static String weekdayDay = "Hverdage, dagstimer";
        public static String weekdayDaySubtitle = "Man-fre kl. 06.00 - 17.59";
        public static String weekdayEvening = "Hverdage, aften";
        public static String weekdayEveningSubtitle = "Man-fre kl. 18.00 - 23.59";
        public static String weekdayNight = "Hverdage, nat";
        public static String weekdayNightSubtitle = "Man-fre kl. 00.00 - 05.59";
        public static String weekend = "Weekend";
        public static String weekendSubtitle = "Lør-søn kl. 00.00 - 23.59";
        public static String notificationSystemSettingsAlertText = "Du skal slå meddelelser til i systemindstillingerne";
        public static String notificationSystemSettingsAlertButton = "Til indstillinger";
        public static String departureBoardsTitle = "Afgangstavler";
        public static String departureBoardsText = "Besked om f.eks sporarbejde og ændringer som kan påvirke din rejse.";
        public static String configureDepartureBoards = "Tilpas dine Afgangstavler";
        public static String allowNotifications = "Tillad beskeder";
        public static String stationAndStop = "Station og stoppested";
        public static String deleteDepartureBoard = "Fjern afgangstavle";
        public static String onboardingTitle = "Få besked, når planlagte ændringer påvirker dine rejser";
        public static String onboardingText = "Du kan nu modtage push-beskeder for planlagte ændringer, der påvirker dine afgangstavler. Vi har slået dem til for dig. Du kan tilpasse dem ved at redigere dine afgangstavler eller fra meddelelsescenteret i appen.";
        public static String feedbackQuestion = "Var denne notifikation relevant for dig?";
        public static String feedbackRelevant = "Relevant ?";
        public static String feedbackNotRelevant = "Ikke relevant for mig ?";
        public static String feedbackUndecided = "Ved ikke";
    }

    /**
     * page1Message to page5Message form one five-step guide, and androidPage1Message to
     * androidPage4Message form a separate four-step guide for Android. The two share the
     * navigation buttons. Several texts use the typographic apostrophe in "widget’en".
     */
    public static final class widgetOnboarding {
        public static String nextButton = "Næste";
        public static String doneButton = "Afslut guide";
        public static String dismiss = "Afbryd guide";
        public static String page1Message = "Gå til din hjemmeskærm, hold en finger på et tomt spot indtil du ser ikonerne bevæge sig.";
        public static String page2Message = "Tryk på plus knappen øverst til venstre for at tilføje en ny widget";
        public static String page3Message = "Søg efter eller vælg DOT fra listen for at se tilgængelige widgets fra DOT";
        public static String page4Message = "Vælg den ønskede størrelse af widget’en";
        public static String page5Message = "Hvis du har flere afgangstavler, kan du holde fingeren på widget’en for at konfigurere den, så den viser den ønskede afgangstavle";
        public static String androidPage1Message = "Gå til din hjemmeskærm, hold en finger på et tomt spot.";
        public static String androidPage2Message = "Find DOT widgetten i listen af tilgængelige widgets.";
        public static String androidPage3Message = "Placer widgetten ved at trække det til en ledig placering på din hjemmeskærm.";
        public static String androidPage4Message = "Vælg en den ønskede afgangstavle, eller opret en ny. Du kan ændre dette senere i widgettens indstillinger.";
    }

    /**
     * Texts for the purchase history list and its filters. Most labels come in singular and plural
     * pairs.
     */
    public static final class purchasehistory {
        public static String title = "Tidligere køb";
        /**
         * commuterCardsLabel and commuterCardLabel hold the same word, so choosing between them by
         * count makes no visible difference. The ticket, zone and city-pass pairs do differ.
         */
        public static String commuterCardsLabel = "pendlerkort";
        public static String commuterCardLabel = "pendlerkort";
        public static String cityPassesLabel = "City Passes";
        public static String cityPassLabel = "City Pass";
        public static String addOnTicketLabel = "Tilkøbsbillet Pendlerkort";
        public static String dsbFirstTicketLabel = "DSB 1' RE billet";
        public static String bicycleTicketLabel = "Cykelbillet Metro";
        public static String startZoneLabel = "Startzone";
        public static String endZoneLabel = "slutzone";
        public static String zonesLabel = "zoner";
        public static String zoneLabel = "zone";
        public static String ticketsLabel = "billetter";
        public static String ticketLabel = "billet";
        public static String emptyLabel = "Ingen købshistorik tilgængelig";
        public static String progressLabel = "Henter købshistorik...";
        public static String cardFilterAllCards = "Alle pendlerkort";
        public static String ticketFilterAllTickets = "Alle billetter";
        public static String ticketFilterSingle = "Enkeltbilletter";
        public static String ticketFilterCommuter = "Pendlerkort";
        public static String ticketFilterCitypass = "Citypas";
        public static String ticketFilterAddons = "Tilkøbsbilletter";
        public static String errorLabel = "Det er ikke muligt at hente din købshistorik, prøv igen senere. Hvis du prøver at tilgå app uden for Danmark, vil dette desværre ikke virke. Hvis du har brug for dine kvitteringer så ring til Kundeservice: +45 7015 7000";
        public static String refundBtn = "Refunderbare ordrer";
    }

    /**
     * The title and message warning that picking zones by hand can cost more than a suggested
     * route.
     */
    public static final class manualzonepickwarning {
        public static String warningTitle = "Din rejse kan blive dyrere ved manuelt zonevalg";
        public static String warningMessage = "De foreslåede ruter kan indeholde ekstra zoner, som du får med gratis. Ved at vælge zoner manuelt betaler du for alle zoner, du vælger.";
    }

    /**
     * Texts for the origin and destination picker, covering recent and favourite places and
     * journeys, manual zone picking and the location prompt. distanceUnitLabel is upper-case "KM".
     */
    public static final class sourcedestpicker {
        public static String fromLabel = "Fra";
        public static String toLabel = "Til";
        public static String fromHint = "Hvor rejser du fra?";
        public static String toHint = "Hvor skal du hen?";
        public static String recentPlacesLabel = "Seneste steder";
        public static String favouritePlacesLabel = "Favorit steder";
        public static String favouriteJourneysLabel = "Favorit rejser";
        public static String recentJourneysLabel = "Seneste rejser";
        public static String manualZonePickButton = "Vælg zoner manuelt";
        public static String requiresGPS = "Tillad brug af lokalisering";
        public static String noSearchResult = "Din søgning gav ingen resultater";
        public static String commuterCardSingleZoneWarning = "Et pendlerkort skal minimum have 2 zoner";
        public static String myLocation = "Min Lokation";
        public static String distanceUnitLabel = "KM";
    }

    /**
     * Texts for the ticket home screen: day and days, ticket status words, the validity prefixes
     * "fra", "til" and "d.", spinner texts and the commuter card renewal alert.
     */
    public static final class tickethome {
        public static String title = "Køb billet";
        public static String renewButton = "Forny";
        public static String day = "Dag";
        public static String days = "Dage";
        public static String validForLabel = "Gyldig i";
        public static String refundedLabel = "Refunderet";
        public static String expiredLabel = "Udløbet";
        public static String invalidLabel = "Ugyldig";
        public static String notYetValidLabel = "Ikke gyldig endnu";
        public static String validFromLabel = "Gyldig fra";
        public static String validUntilLabel = "Gyldig til";
        public static String validOnLabel = "Gyldig d.";
        public static String connectingSpinnerText = "Forbinder";
        public static String validatingSpinnerText = "Validerer";
        public static String commuterCardRenewAlertTitle = "Ændringer på den valgte strækning";
        public static String commuterCardRenewAlertInfo = "Der er en ny zonesammensætning på din valgte strækning. Det kan påvirke prisen, og dit pendlerkorts stamkortnummer vil ændre sig. Er du tilmeldt Glemt kort og/eller Rejsetidsgaranti-ordningen, skal du selv sørge for at opdatere dit stamkortnummer.";
        public static String commuterCardRenewAlertReadMore = "Læs mere";
        public static String commuterCardRenewAlertReadMoreURL = "https://dinoffentligetransport.dk/pendlerkort-ændringer";
    }

    /**
     * Texts for the ticket shortcut bar. The Pendler20 validity lines carry tokens.
     * fastPurchaseTitle states a range of 2 to 8 zones, though nothing here checks a count against
     * that range.
     */
    public static final class ticketshortcutbar {
        public static String cardLabel = "Pendlerkort";
        public static String buyLabel = "Køb";
        public static String buyTitle = "Køb";
        public static String bicycleLabel = "Cykel Metro";
        public static String addonTitle = "Tilkøbsbilletter";
        public static String ticketsTitle = "Billetter og månedskort";
        public static String addonSubtitle = "\u00a0";
        public static String addonZoneLabel = "Tilkøbsbillet - til pendlere";
        public static String zoneLabel = "zone";
        public static String zonesLabel = "zoner";
        public static String ticketLabel = "Billet";
        public static String eventsSubSingle = "Køb billet";
        public static String eventsSubMultiple = "Vælg gyldighedsområde";
        public static String eventsTitle = "Særtilbud";
        public static String zoneTicketStartingFromZone = "zonersbillet startende fra zone";
        public static String renewBothLabel = "Forny";
        public static String newLabel = "Nyt";
        public static String suggestionTitle = "Foreslåede billetter";
        public static String ticketExpired = "Billetten er udløbet";
        public static String activeTicketsTitle = "Dine billetter";
        public static String activeTicketsLinkTitle = "Dine billetter";
        public static String activeTicketsLinkMessage = "Aktive billetter er flyttet til Mit DOT";
        public static String cityPassLabel = "City Pass";
        public static String commuter20Label = "Pendler20";
        /**
         * Both tokens must be replaced. With 12 and "5 dage", the result is "12 ubrugte rejsedage,
         * udløber om 5 dage.". The future variant below swaps "[duration]" for "[date]".
         */
        public static String commuter20Validity = "[count] ubrugte rejsedage, udløber om [duration].";
        public static String commuter20ValidityFuture = "[count] ubrugte rejsedage, gyldig fra [date].";
        public static String commuter20ActivateBtn = "Aktiver en rejsedag";
        public static String commuter20ActivatedBtn = "Rejsedag allerede aktiveret";
        public static String commuter20HistoryBtn = "Se flere detaljer";
        public static String dsb1Label = "DSB 1' Regionaltog";
        public static String inTheFollowingZones = "i følgende zoner";
        public static String fromYourLocation = "fra din position";
        public static String fastPurchaseTitle = "Hurtigkøb af 2-8 zoner";
        public static String fastPurchaseTicket = "Vælg antal zoner";
        public static String dismissExpiredCardTitle = "Fjern genvej til fornyelse?";
        public static String dismissExpiredCardMsg = "Genvejen til fornyelse af dette kort vil blive fjernet fra oversigten. Du vil stadig kunne forny det via kvitteringen under Tidligere køb.";
        public static String metroLabel = "Metrotillæg";
        public static String renewCommuterLabel = "__renewCommuterLabel";
        public static String renewCommute20Label = "__renewCommute20Label";
    }

    /**
     * Texts for the route options list: the title, details button, departure and route labels, and
     * a daily departure count.
     */
    public static final class routeOptions {
        public static String title = "Ruter";
        public static String detailsBtn = "Se rutedetaljer";
        public static String departuresLabel = "Afgange";
        /**
         * Replacing "[count]" with "14" gives "14 afgange i døgnet inden for disse zoner".
         */
        public static String frequencyLabel = "[count] afgange i døgnet inden for disse zoner";
        public static String routecountLabel = "Ruter";
    }

    public static final class messagedetail {
        public static String title = "Notifikation";
        public static String explainer = "Du har modtaget denne meddelelse fordi du har mindst én afgangstavle som bliver påvirket af denne planlagte ændring.";
        public static String openSettingsBtn = "Gå til notifikationsinstillinger";
    }

    /**
     * The message refers to a 30-day limit for the child price. The age check is not part of this
     * text.
     */
    public static final class sweet16dialog {
        public static String title = "Du bliver 16 år og skal derfor snart købe voksenbilletter";
        public static String message = "Da du er ved at vælge en gyldighed på mere end 30 dage ind i dit 16. leveår, vil hele perioden blive ændret til voksenpris. Du har mulighed for at købe et pendlerkort til børnepris, hvis du vælger en gyldighed på 30 dage.";
    }

    public static final class paymenterror {
        public static String paymentOptionsLoadError = "Betalingsmuligheder kunne ikke hentes";
    }

    public static final class childticketwarningdialog {
        public static String title = "Du kan tage 2 børn under 12 med på din voksenbillet";
        public static String message = "Er du under 12 år og rejser alene, betaler du børnepris. Er du 12 til 15 år, betaler du børnepris. Hvis du rejser på børnebillet, kan du gratis tage et barn under 12 år med.";
    }

    /**
     * message is identical to error.code6062OrderingBlocked, held in a separate field.
     */
    public static final class userBlockedDialog {
        public static String title = "Du kan ikke købe billet";
        public static String message = "Din profil er blevet blokeret for køb i appen. Har du spørgsmål, kan du henvende dig via DOTs hjemmeside:  https://dinoffentligetransport.dk/kontakt-os";
    }

    public static final class zonemap {
        public static String findMyLocationBtn = "Find min lokation";
        public static String guideTitle = "ET SMART TIP";
        public static String guideText = "Tryk på kortet for at vælge afgangs- og destinationszone.";
        public static String preciseLocation = "Præcis lokation";
        public static String locationMarkerLabel = "DIG";
    }

    /**
     * The title, message, button and link for the notice that the DSB 1' add-on does not cover the
     * faster train types.
     */
    public static final class dSBIntercityWarningDialog {
        public static String title = "Tillægbillet til IC- og IC Lyn";
        public static String message = "DSB 1' Regionaltog tillægsbillet er ikke gyldigt til InterCity og InterCityLyn. Tryk på 'Læs mere' for at se, hvor du kan købe et DSB 1' tillæg.";
        public static String readMoreBtn = "Læs mere";
        public static String url = "https://www.dsb.dk/find-produkter-og-services/dsb-1-tillagsbillet/";
    }

    /**
     * The single title here equals profile.languageBtn.
     */
    public static final class languageselection {
        public static String title = "Sprog";
    }

    /**
     * Display names for device models, one per field. Many fields share a value, and each field
     * can be assigned separately.
     */
    public static final class iOSPhoneModels {
        public static String iPhone3Version1 = "iPhone 4";
        public static String iPhone3Version2 = "iPhone 4";
        public static String iPhone3Version3 = "iPhone 4";
        public static String iPhone4Version1 = "iPhone 4S";
        public static String iPhone5Version1 = "iPhone 5";
        public static String iPhone5Version2 = "iPhone 5";
        public static String iPhone5Version3 = "iPhone 5C";
        public static String iPhone5Version4 = "iPhone 5C";
        public static String iPhone6Version1 = "iPhone 5S";
        public static String iPhone6Version2 = "iPhone 5S";
        public static String iPhone7Version1 = "iPhone 6 Plus";
        public static String iPhone7Version2 = "iPhone 6";
        public static String iPhone8Version1 = "iPhone 6S";
        public static String iPhone8Version2 = "iPhone 6S Plus";
        public static String iPhone8Version4 = "iPhone SE";
        public static String iPhone9Version1 = "iPhone 7";
        public static String iPhone9Version2 = "iPhone 7 Plus";
        public static String iPhone9Version3 = "iPhone 7";
        public static String iPhone9Version4 = "iPhone 7 Plus";
        public static String iPhone10Version1 = "iPhone 8";
        public static String iPhone10Version2 = "iPhone 8 Plus";
        public static String iPhone10Version3 = "iPhone X";
        public static String iPhone10Version4 = "iPhone 8";
        public static String iPhone10Version5 = "iPhone 8 Plus";
        public static String iPhone10Version6 = "iPhone X";
        public static String iPhone11Version2 = "iPhone XS";
        public static String iPhone11Version4 = "iPhone XS Max";
        public static String iPhone11Version6 = "iPhone XS Max";
        public static String iPhone11Version8 = "iPhone XR";
        public static String iPhone12Version1 = "iPhone 11";
        public static String iPhone12Version3 = "iPhone 11 Pro";
        public static String iPhone12Version5 = "iPhone 11 Pro Max";
        public static String iPhone12Version8 = "iPhone SE 2nd gen";
        public static String iPhone13Version1 = "iPhone 12 Mini";
        public static String iPhone13Version2 = "iPhone 12";
        public static String iPhone13Version3 = "iPhone 12 Pro";
        public static String iPhone13Version4 = "iPhone 12 Pro Max";
        public static String iPhone14Version2 = "iPhone 13 Pro";
        public static String iPhone14Version3 = "iPhone 13 Pro Max";
        public static String iPhone14Version4 = "iPhone 13 mini";
        public static String iPhone14Version5 = "iPhone 13";
        public static String iPhone14Version7 = "iPhone 14";
        public static String iPhone14Version8 = "iPhone 14 Plus";
        public static String iPhone15Version2 = "iPhone 14 Pro";
        public static String iPhone15Version3 = "iPhone 14 Pro Max";
        public static String iPhone15Version4 = "iPhone 15";
        public static String iPhone15Version5 = "iPhone 15 Plus";
        public static String iPhone16Version1 = "iPhone 15 Pro";
        public static String iPhone16Version2 = "iPhone 15 Pro Max";
        public static String iPod1Version1 = "iPod 1";
        public static String iPod5Version1 = "iPod 5";
        public static String iPod7Version1 = "iPod 6";
        public static String iPod9Version1 = "iPod 7";
        public static String iPod2Version1 = "iPod 2";
        public static String iPod3Version1 = "iPod 3";
        public static String iPod4Version1 = "iPod 4";
        public static String iPad4Version1 = "iPad Air 1";
        public static String iPad4Version2 = "iPad Air 1";
        public static String iPad4Version3 = "iPad Air 1";
        public static String iPad3Version1 = "iPad 3";
        public static String iPad3Version2 = "iPad 3";
        public static String iPad3Version3 = "iPad 3";
        public static String iPad3Version4 = "iPad 4";
        public static String iPad3Version5 = "iPad 4";
        public static String iPad3Version6 = "iPad 4";
        public static String iPad2Version1 = "iPad 2";
        public static String iPad2Version2 = "iPad 2";
        public static String iPad2Version3 = "iPad 2";
        public static String iPad2Version4 = "iPad 2";
        public static String iPad4Version4 = "iPad Mini 2";
        public static String iPad4Version5 = "iPad Mini 2";
        public static String iPad4Version6 = "iPad Mini 2";
        public static String iPad4Version7 = "iPad Mini 3";
        public static String iPad4Version8 = "iPad Mini 3";
        public static String iPad4Version9 = "iPad Mini 3";
        public static String iPad2Version5 = "iPad Mini 1";
        public static String iPad2Version6 = "iPad Mini 1";
        public static String iPad2Version7 = "iPad Mini 1";
        public static String iPad5Version1 = "iPad Mini 4";
        public static String iPad5Version2 = "iPad Mini 4";
        public static String iPad5Version3 = "iPad Air 2";
        public static String iPad5Version4 = "iPad Air 2";
        /**
         * The Java escape \\\" puts a backslash followed by a double quote into the value. The
         * same escape is used in every iPad Pro entry below.
         */
        public static String iPad6Version7 = "iPad Pro 12.9\\\"";
        public static String iPad6Version8 = "iPad Pro 12.9\\\"";
        public static String iPad6Version3 = "iPad Pro 9.7\\\"";
        public static String iPad6Version4 = "iPad Pro 9.7\\\"";
        public static String iPad7Version5 = "iPad 6";
        public static String iPad7Version6 = "iPad 6";
        public static String iPad7Version11 = "iPad 7";
        public static String iPad7Version12 = "iPad 7";
        public static String iPad7Version3 = "iPad Pro 10.5\\\"";
        public static String iPad7Version4 = "iPad Pro 10.5\\\"";
        public static String iPad7Version1 = "iPad Pro 2 12.9\\\"";
        public static String iPad7Version2 = "iPad Pro 2 12.9\\\"";
        public static String iPad8Version1 = "iPad Pro 11\\\"";
        public static String iPad8Version2 = "iPad Pro 11\\\"";
        public static String iPad8Version3 = "iPad Pro 11\\\"";
        public static String iPad8Version4 = "iPad Pro 11\\\"";
        public static String iPad8Version9 = "iPad Pro 11\\\" 2nd gen";
        public static String iPad8Version10 = "iPad Pro 11\\\" 2nd gen";
        public static String iPad8Version5 = "iPad Pro 3 12.9\\\"";
        public static String iPad8Version6 = "iPad Pro 3 12.9\\\"";
        public static String iPad8Version7 = "iPad Pro 3 12.9\\\"";
        public static String iPad8Version8 = "iPad Pro 3 12.9\\\"";
        public static String iPad8Version11 = "iPad Pro 4 12.9\\\"";
        public static String iPad8Version12 = "iPad Pro 4 12.9\\\"";
        public static String iPad6Version11 = "iPad 5";
        public static String iPad6Version12 = "iPad 5";
        public static String iPad11Version1 = "iPad Mini 5";
        public static String iPad11Version2 = "iPad Mini 5";
        public static String iPad11Version3 = "iPad Air 3";
        public static String iPad11Version4 = "iPad Air 3";
        public static String iPad11Version6 = "iPad 8";
        public static String iPad11Version7 = "iPad 8";
        public static String iPad13Version1 = "iPad Air 4";
        public static String iPad13Version2 = "iPad Air 4";
        public static String iPad13Version4 = "iPad Pro 11\\\" 3nd gen";
        public static String iPad13Version5 = "iPad Pro 11\\\" 3nd gen";
        public static String iPad13Version6 = "iPad Pro 11\\\" 3nd gen";
        public static String iPad13Version7 = "iPad Pro 11\\\" 3nd gen";
        public static String iPad13Version8 = "iPad Pro 5 12.9\\\"";
        public static String iPad13Version9 = "iPad Pro 5 12.9\\\"";
        public static String iPad13Version10 = "iPad Pro 5 12.9\\\"";
        public static String iPad13Version11 = "iPad Pro 5 12.9\\\"";
    }

    /**
     * Texts for activating a Pendler20 travel day. There are three headings, for an ordinary
     * activation, a new purchase and a purchase not yet valid. "[count]" appears in unusedDays and
     * "[date]" in messageNotYetValid.
     */
    public static final class commuter20Activation {
        public static String heading = "Vil du aktivere 1 rejsedag på dit Pendler20?";
        public static String headingNew = "Dit køb er nu gennemført. Vil du aktivere en rejsedag med det samme?";
        public static String headingNewNotYetValid = "Dit køb er nu gennemført";
        public static String unusedDays = "[count] ubrugte rejsedage";
        public static String activateBtn = "Aktiver en rejsedag";
        public static String receiptBtn = "Se kvitteringen";
        public static String cancelBtn = "Annuller";
        /**
         * message and messageNight differ in whether the 03.59 end falls on the next day ("i
         * morgen") or the same night ("i nat"). The one shown must match the validity the
         * activation actually gets.
         */
        public static String message = "Din billet vil blive gyldig fra nu til i morgen kl. 03.59.\nAktivering af rejsedagen kan ikke fortrydes.";
        public static String messageNotYetValid = "Du kan aktivere din rejsedag fra den [date] fra forsiden.";
        public static String messageNew = "Du kan aktivere din rejsedag med det samme - eller gøre det senere fra forsiden.";
        public static String messageNight = "Din billet vil blive gyldig fra nu til kl. 03.59 i nat.\nAktivering af rejsedagen kan ikke fortrydes.";
    }

    /**
     * Texts for step-by-step route details. The prefixes go before a place or line and the
     * suffixes after a number, such as "Gå til" plus a stop, or 300 with metersSuffix giving "300
     * m".
     */
    public static final class routedetails {
        public static String title = "Rutedetaljer";
        public static String routeSuggestionsTitle = "Ruter";
        public static String routeLabel = "Ruter";
        public static String frequencyLabel = "Afgange";
        public static String departure = "Afrejse";
        public static String arrival = "Ankomst";
        public static String line = "Linje";
        public static String walkToPrefix = "Gå til";
        public static String takePrefix = "Tag";
        public static String directionPrefix = "Mod";
        public static String metersSuffix = "m";
        public static String minutesSuffix = "min";
        public static String hoursSuffix = "t";
        public static String vehicleTypeMetro = "Metro";
        public static String vehicleTypeBus = "Bus";
        public static String vehicleTypeTrain = "tog";
        public static String vehicleTypeSTrain = "S-tog";
        public static String vehicleTypeUnknown = "Transportmiddel ukendt";
        public static String vehicleTypeUnknownShort = "Ukendt";
        /**
         * stopPlural and stopSingular hold the same word, but the station pair differs: 1 gives "1
         * station" and 3 gives "3 stationer".
         */
        public static String stopPlural = "stop";
        public static String stopSingular = "stop";
        public static String stationsPlural = "stationer";
        public static String stationsSingular = "station";
        public static String journeyDetailsHeader = "Rutevejledning";
    }

    /**
     * Texts for the metro bicycle ticket: its title, zone label, warning, dialog and read-more
     * link.
     */
    public static final class metroBicycleConfig {
        public static String title = "Cykelbillet Metro";
        public static String bicycleTicketLabel = "Cykelbillet Metro";
        public static String zoneLabel = "Zone";
        /**
         * The time windows here use the "07.00-09.00" format, while metrobicyclewarning.message
         * writes them as "kl. 7-9".
         */
        public static String warning = "Billet kun gyldig i Metroen. Cykel er ikke tilladt i metroen på hverdage mellem 07.00-09.00 og 15.30-17.30.";
        public static String dialogTitle = "Cykel i metroen";
        public static String dialogMessage = "Husk at du ikke må medbringe din cykel i metroen på hverdage mellem 07.00-09.00 og 15.30-17.30\n\nDer gælder særlige regler for cykelmedtagning i bus og tog. Læs mere nedenfor.";
        public static String readMoreBtn = "Læs mere";
        public static String infoUrl = "http://dinoffentligetransport.dk/cykler";
    }

    /**
     * The title, message and three choices of the rating prompt, with snooze as the third choice.
     */
    public static final class rateprompt {
        public static String title = "Hvordan klarer vi os?";
        public static String message = "Vi kan se du du har brugt appen et stykke tid. Synes du om oplevelsen indtil videre?";
        public static String buttonNo = "Ikke godt";
        public static String buttonYes = "Godt!";
        public static String snooze = "Spring over";
    }

    /**
     * The title, message, button and link of the no-bicycle warning.
     */
    public static final class noBicycleWarning {
        public static String title = "Cykel regler";
        public static String message = "Cykler kan ikke medbringes på denne rejse. Du kan læse mere om begrænsningerne.";
        public static String readMoreBtn = "Læs mere";
        public static String url = "http://dinoffentligetransport.dk/cykler";
    }

    /**
     * The message lists three areas on separate lines. The east range is written "1-99" here but
     * "01-99" in eventTicketConfig.eastWeekendTicketValidityDescription.
     */
    public static final class weekendInfoDialog {
        public static String title = "12-timers billet";
        public static String heading = "Rejs så meget du vil for 50 kr. lørdag-søndag";
        public static String message = "12-timers billetten er et nyt tilbud til dig, der gerne vil rejse ubegrænset med bus, tog og metro i 12 timer lørdag-søndag.\n\nVælg at rejse i enten:\nØst (zone 1-99)\nVest (zone 101-199)\nSyd (zone 201-299)\nFor 50 kr.\n\nTo børn under 12 år rejser gratis sammen med en voksen med 12-timers billet.";
        public static String continueBtn = "Fortsæt til bestilling";
        public static String moreBtn = "Læs mere";
        public static String moreUrl = "https://dinoffentligetransport.dk/12timer";
    }

    /**
     * Texts for first-time login by phone and SMS code. They cover country code errors, wrong or
     * expired codes, a new phone number and e-mail restore messages.
     */
    public static final class onboarding {
        public static String welcomeTitle1 = "MOBILBILLETTER PÅ";
        /**
         * The three region names are separated by "\r\n".
         */
        public static String welcomeTitle2 = "Sjælland\r\nLolland-Falster\r\nMøn";
        public static String phoneHint = "Telefonnummer";
        public static String countryCodeHint = "Land";
        public static String smsHint = "SMS-kode";
        public static String invalidCountryCodeTitle = "Ugyldig landekode";
        public static String invalidCountryCodeInfo = "Indtast venligst en gyldig landekode.";
        public static String loginErrorTitle = "Fejl ved login";
        public static String loginErrorMessage = "Der opstod en fejl under login, forsøg venligst igen senere";
        public static String smsTitle = "Indtast SMS-koden";
        public static String updatedTitle = "Telefonnummer opdateret";
        /**
         * Replacing "[phone]" with a number gives "Dit nummer er nu 12345678".
         */
        public static String updatedText = "Dit nummer er nu [phone]";
        public static String smsTimeout = "Funktionen kan først benyttes om [time].";
        public static String smsWrongTitle = "Forkert kode";
        public static String smsWrongtext = "Prøv at indtaste koden igen, eller få en ny kode tilsendt.";
        public static String smsWrongTry = "Prøv igen";
        public static String smsWrongNew = "Send ny kode";
        public static String privacyLinkText = "Se DOTs privatlivspolitik her";
        public static String privacyLink = "https://dinoffentligetransport.dk/dotapp_privatliv_da";
        public static String sendSmsBtn = "Send SMS";
        public static String enterPhoneBtn = "Indtast telefonnummer";
        public static String loginRoamingInfo = "Bemærk at din telefon skal være på et mobilnetværk og have et telefonummer for at modtage en SMS. WIFI-netværk er IKKE nok.";
        /**
         * verifySmsRoamingInfo holds the same text as loginRoamingInfo. Likewise smsNew equals
         * smsWrongNew.
         */
        public static String verifySmsRoamingInfo = "Bemærk at din telefon skal være på et mobilnetværk og have et telefonummer for at modtage en SMS. WIFI-netværk er IKKE nok.";
        public static String newPhoneNumber = "Jeg har fået nyt telefonnummer";
        public static String newPhoneHint = "Nyt telefonnummer";
        public static String unknownTitle = "Ukendt email";
        public static String unknownText = "Vi kender desværre ikke din email.\r\nPrøv igen eller opret en ny bruger.";
        public static String smsNew = "Send ny kode";
        public static String invalidShort = "Ugyldig";
        /**
         * emailSentTitle holds the full two-paragraph text, and emailSentText holds only its
         * second paragraph.
         */
        public static String emailSentTitle = "Åbn e-mailen fra DOT og bekræft din e-mail ved at trykke på linket (helst fra telefonen). \r\n\r\nTjek din spam-mappe, hvis du ikke modtager e-mailen.";
        public static String emailSentText = "Tjek din spam-mappe, hvis du ikke modtager e-mailen.";
        public static String enterPhoneTitle = "Indtast telefonnummer";
    }

    /**
     * Texts for the personal details shown before buying a card. There are titles for the ordinary
     * card and for Pendler20.
     */
    public static final class userinfobuycommutercard {
        public static String commuterFlexTitle = "Bestil Pendler20";
        public static String title = "Bestil Pendlerkort";
        public static String buttonTitle = "Fortsæt til rutevalg";
        public static String birthdayHint = "Vælg fødselsdag";
        public static String cantChangeLaterLabel = "Kan ikke ændres senere";
        public static String info = "For at fortsætte med dit køb skal du indtaste nogle få informationer om dig selv. Det er vigtigt at informationerne du indtaster er korrekte, da de bruges til at validere din billet.";
    }

    /**
     * Labels for the ticket detail card. renewButton and startZoneLabel are upper-case, like
     * smalltickets.renew.
     */
    public static final class ticketdetailticket {
        public static String adultLabel = "Voksen";
        public static String childLabel = "Barn";
        public static String dayLabel = "Dag";
        public static String daysLabel = "Dage";
        public static String zonesLabel = "zoner";
        public static String expiredLabel = "Udløbet";
        public static String invalidLabel = "Ugyldig";
        public static String notYetValidLabel = "Ikke gyldig endnu";
        public static String refundedLabel = "Refunderet";
        public static String commuterCardLabel = "Pendlerkort";
        public static String singleTicketLabel = "Enkeltbillet";
        public static String startZoneLabel = "STARTZONE";
        public static String cityPassSmallLabel = "City Pass Small";
        public static String cityPassLargeLabel = "City Pass Large";
        public static String addOnDSB1Label = "Tilkøbsbillet – DSB 1’ Regionaltog";
        public static String addOnExtraZoneLabel = "Tilkøbsbillet til pendlerkort";
        public static String addOnBikeLabel = "Cykel Metro";
        public static String renewButton = "FORNY";
        public static String toLabel = "til";
        public static String commuter20NotActivatedLabel = "Rejsedag ikke aktiveret";
        public static String validLabel = "Gyldig i";
        public static String validAt = "Gyldig";
        public static String validFromLabel = "Gyldig fra";
    }

    /**
     * Shared words and buttons used across screens. ignore and close hold the same text.
     */
    public static final class defaultSection {
        public static String ok = "Ok";
        public static String retry = "Prøv igen";
        /**
         * The field name continy is used as it stands; its value is the Danish word for continue.
         */
        public static String continy = "Fortsæt";
        public static String close = "Luk";
        public static String plus = "flere";
        public static String minus = "færre";
        public static String yes = "Ja";
        public static String no = "Nej";
        public static String send = "Send";
        public static String cancel = "Annuller";
        public static String back = "Tilbage";
        public static String next = "Næste";
        public static String previous = "Forrige";
        public static String loading = "Indlæser...";
        public static String save = "Gem";
        public static String remove = "Fjern";
        public static String settings = "Indstillinger";
        public static String edit = "Rediger";
        public static String newLabel = "Nyt";
        public static String later = "Senere";
        public static String confirmDialogTitle = "Bekræft venligst";
        public static String confirmDialogMessage = "Vil du fortsætte?";
        public static String download = "Download";
        public static String now = "Nu";
        public static String ignore = "Luk";
        public static String skip = "Spring over";
        public static String title = "Cykelbillet Metro";
        public static String dontShow = "Vis ikke igen";
        public static String danishCrowns = "Kr.";
        /**
         * Both tokens must be replaced. With "1 time" and "5 minutter", the result is "1 time og 5
         * minutter", which fits ticketsuggestionpicker.timeUntilDestination.
         */
        public static String andConjunction = "[first] og [second]";
        public static String and = "og";
        public static String from = "fra";
        public static String to = "til";
        public static String today = "I dag";
    }

    /**
     * The title and message asking for permission to send notifications.
     */
    public static final class notificationspermissionsdialog {
        public static String title = "Modtag information om din rejse og dine billetter";
        public static String message = "Du skal tillade brug af notifikationer for at du kan modtage relevant information i notifikationer.";
    }

    /**
     * The title, body and buttons of the privacy policy update sheet. The body ends on "på", with
     * no word after it.
     */
    public static final class privacyPolicySheet {
        public static String title = "Opdatering af privatlivspolitik";
        public static String body = "Vi har fornylig opdateret vores privatlivspolitik for DOT billetter app.\n\nØnsker du at læse mere kan du læse det på";
        public static String linkButton = "dinoffentligetransport.dk";
        public static String acceptButton = "Jeg forstår";
        public static String readMoreButton = "Læs mere";
    }

    /**
     * Texts for configuring an event ticket. There are three error pairs, for sales not yet open,
     * sales closed and other causes, plus step headings and validity lines with tokens.
     */
    public static final class eventTicketConfig {
        public static String title = "Køb billet";
        public static String buyButton = "Køb billet";
        public static String dateLabel = "Dato";
        public static String timeLabel = "Tid";
        public static String dateHelper = "Vælg dato";
        public static String timeHelper = "Vælg tidspunkt";
        public static String errorTooEarlyTitle = "Billetsalg ikke åbent";
        public static String errorTooEarlyMsg = "Salget af billetter til dette event er ikke begyndt. Du kan selvfølgelig stadig købe andre transportbilletter her i DOT Billetter appen.";
        public static String errorTooLateTitle = "Billetsalg afsluttet";
        public static String errorTooLateMsg = "Salget af billetter til dette event er afsluttet. Du kan selvfølgelig stadig købe andre transportbilletter her i DOT Billetter appen.";
        public static String errorOtherTitle = "Billetkøb ikke muligt";
        public static String errorOtherMsg = "Salget af billetter til dette event er enten ikke begyndt, midlertidlig afbrudt eller afsluttet. Vi beklager ulejligheden.";
        public static String selectAmountHeading = "Vælg antal";
        public static String selectDateTimeHeading = "Gyldig fra";
        public static String selectVariantHeading = "Vælg gyldighedsområde";
        public static String validationLabel = "Gyldighed [hours] timer";
        /**
         * All three tokens must be replaced. With "12", "101" and "199", the result is "12 timer,
         * zone 101-199", which equals westWeekendTicketValidityDescription. The east line only
         * matches if "[min]" gets "01", not 1.
         */
        public static String validityLabel = "[hours] timer, zone [min]-[max]";
        public static String detailBackBtn = "Gå til køb af billetter";
        public static String detailContinueBtn = "Fortsæt til bestilling";
        public static String westWeekendTicketValidityDescription = "12 timer, zone 101-199";
        public static String southWeekendTicketValidityDescription = "12 timer, zone 201-299";
        public static String eastWeekendTicketValidityDescription = "12 timer, zone 01-99";
    }

    /**
     * message is for a match on phone number, and messageEmail is for a match on other data.
     */
    public static final class restoreuserdialog {
        public static String title = "Gendan bruger";
        public static String message = "Der findes en tidligere bruger registreret med samme telefonnummer. Ønsker du at hente billetter og brugeroplysninger fra den brugerprofil?";
        public static String messageEmail = "Der findes en tidligere bruger registreret med samme data. Ønsker du at importere billetter og brugeroplysninger fra den brugerprofil?";
    }

    /**
     * Receipt texts. The refund and renew buttons come per product, except that the 12-hour ticket
     * has a refund button but no renew button in this section.
     */
    public static final class purchasehistorydetail {
        public static String title = "Kvittering";
        public static String validPeriodLabel = "Gyldighedsperiode";
        public static String ticketsLabel = "Billetter - Klik for detaljer";
        public static String refundedLabel = "Refunderet";
        public static String dotAddressLabel = "Adresse";
        /**
         * The value mixes HTML "<br>" tags with "\r\n" breaks. Shown as plain text, the tags
         * appear literally. Rendered as HTML, the CRLF breaks collapse into spaces and only the
         * tags break lines.
         */
        public static String dotAddressAndCVR = "DOT – Din offentlige Transport I/S<br>\r\nGammel Køge Landevej 3<br>\r\n2500 Valby";
        public static String dotCvrLabel = "CVR";
        public static String dotCvr = "38181793";
        public static String informationLabel = "INFORMATION";
        public static String priceLabel = "Pris";
        public static String vatLabel = "Moms";
        public static String vatExluded = "Ydelsen er momsfri";
        public static String vatIncluded = "Ydelsen er momsbelagt";
        public static String refundedAmountLabel = "Refunderet beløb";
        public static String paymentLabel = "Betaling";
        public static String ticketNumberLabel = "Billetnummer";
        public static String orderIdLabel = "Ordrenummer";
        public static String travelDaysHeading = "Brugte rejsedage";
        public static String returnedTraveldayLabel = "tilbageført";
        public static String commuterCardZonesLabel = "Zoner på pendlerkort";
        public static String refundBtn = "Refunder pendlerkort";
        public static String renewBtnCommuter = "Forny pendlerkort";
        public static String refundBtnEventTicket = "Refunder Eventbillet";
        public static String renewBtnEventTicket = "Forny Eventbillet";
        public static String refundBtnCommuter20 = "Refunder Pendler20";
        public static String renewBtnCommuter20 = "Forny Pendler20";
        public static String refundBtnCitypass = "Refunder City Pass";
        public static String renewBtnCitypass = "Forny City Pass";
        public static String refundBtn12Hour = "Refunder 12-timers billet";
        public static String boughtLabel = "Købt";
        public static String phoneNumberLabel = "Telefonnummer";
    }

    /**
     * Texts for departure details: the title, close button, S-train line prefix, stop count,
     * direction, map timeout, remark section and cancellation.
     */
    public static final class departureDetails {
        public static String title = "Rejseinformation";
        public static String closeButton = "Luk";
        public static String sTrainLinePrefix = "S-Tog Linie";
        public static String stopCountSuffix = "stop";
        public static String towardsPrefix = "Mod";
        public static String liveMapTimeout = "Desværre er der ingen data for denne specifikke afgang på nuværende tidspunkt. Prøv venligst igen senere.";
        public static String sectionHeader = "Bemærkninger til afgangen";
        public static String departureCancelled = "Afgangen er aflyst";
    }

    /**
     * The title, message, link and button of the bus bicycle warning. Its restriction windows
     * match the metro ones.
     */
    public static final class busBicyclewarning {
        public static String title = "Cykel i bussen";
        public static String message = "Husk at du ikke må medbringe din cykel i buslinje 1-100 og S-busser på hverdage kl. 7-9 og 15.30-17.30. Der gælder også restriktioner i natbusser, og du må ikke have cyklen med i minibusser.";
        public static String url = "http://dinoffentligetransport.dk/cykler";
        public static String readMoreBtn = "Læs mere";
    }

    /**
     * The location-permission dialog and its settings pair, plus a separate title and message pair
     * for when precise location is off.
     */
    public static final class enablegpsdialog {
        public static String title = "Få lynhurtig billetbestilling ved at slå lokalisering til";
        public static String message = "Du skal tillade brug af lokalisering, for at din lokation kan vises på kortet. Det giver dig mulighed for hurtigere bestilling og for at se, om du holder dig inden for din billets gyldighedsområde.";
        public static String openDeviceSettingsBtn = "Åbn";
        public static String openDeviceSettingsMsg = "Du kan ændre tilladelsen ved hjælp af app instillinger";
        public static String preciseLocationTitle = "Du har slået Præcis Lokalitet fra";
        public static String preciseLocationMessage = "Tillad Præcis Lokalitet for at bruge denne funktion";
    }

    /**
     * The message states 20 travel days within 60 days, which matches commuter20DurationDialog.
     */
    public static final class commuter20InfoDialog {
        public static String title = "Pendler20";
        public static String heading = "Rejser du 2-3 dage om ugen på samme strækning?";
        public static String message = "Pendler20 er et billetalternativ for dig, som har behov for at pendle til og fra dit arbejde 2-3 dage om ugen. Pendler20 er gyldigt i 60 dage i det gyldighedsområde, som du vælger. Inden for de 60 dage kan du benytte 20 valgfrie rejsedage. Du aktiverer dine rejsedage fra forsiden af appen.";
        public static String continueBtn = "Fortsæt til bestilling";
        public static String moreBtn = "Læs mere";
        public static String moreUrl = "https://dinoffentligetransport.dk/pendler20";
    }

    /**
     * Texts for the message list: the title, a cell header, and the empty and error states.
     */
    public static final class messages {
        public static String title = "Alle notifikationer";
        public static String cellHeader = "Fra kundeservice";
        public static String emptyLabel = "Ingen beskeder";
        public static String errorLabel = "Fejl ved hentning af beskeder, swipe for at prøve igen.";
    }

    /**
     * The field names testFlightFeedbackHeading and testflightFeedbackBody are used as they stand,
     * with their differing case.
     */
    public static final class betaFeedbackPicker {
        public static String title = "Feedback";
        public static String testFlightFeedbackHeading = "Rapportér et problem";
        public static String testflightFeedbackBody = "Tag et skærmbillede, og send det til os direkte fra denne beta-app.";
        /**
         * The steps are four lines starting with "•" and separated by "\n". The button names
         * inside them use typographic double quotes.
         */
        public static String testflightFeedbackSteps = "• Tag et skærmbillede\n• Åben skærmbillede\n• Tryk “OK“\n• Vælg “Del Beta-feedback“";
        public static String heading = "Din feedback hjælper os med at forbedre funktionerne i appen";
        public static String feedbackSectionHeader = "Feedbackmuligheder";
        public static String departureBoardsButton = "Afgangstavler";
        public static String widgetsButton = "Widgets";
        public static String pushPlannedChangesButton = "Push af planlagte ændringre";
    }

    /**
     * Names of payment methods and card brands, plus the add-card and unsaved-card options and the
     * message for a missing payment app. addNewCard equals cardedit.addNewCardBtn and
     * payment.addNewCardLabel.
     */
    public static final class paymentoptions {
        public static String allPaymentMethods = "Alle betalingsformer";
        public static String addNewCard = "Tilføj nyt kort";
        public static String unsavedCard = "Betal med kort uden at gemme det";
        public static String mobilePayNotFoundTitle = "MobilePay er ikke tilgængelig";
        public static String mobilePayNotFoundText = "Vi kunne ikke finde MobilePay appen. Hvis du ønsker at betale med MobilePay skal du først installere appen.";
        public static String card = "Betalingskort";
        public static String googlePay = "Google Pay";
        public static String applePay = "Apple Pay";
        public static String dankort = "Dankort";
        public static String visa = "Visa";
        public static String visaElectron = "Visa Electron";
        public static String visaDankort = "Visa Dankort";
        public static String mastercard = "Mastercard";
        public static String maestro = "Maestro";
        public static String jcb = "JCB";
        public static String mobilePay = "MobilePay app";

    }

    /**
     * The message states a range of 1 to 5 departures per day. The threshold itself is not set by
     * this text.
     */
    public static final class lowFrequencyRouteWarning {
        public static String lowFrequencyRouteTitle = "Begrænsede rejsemuligheder med denne zonekombination";
        public static String lowFrequencyRouteMessage = "Der er kun 1-5 afgange inden for et døgn, hvis du vælger disse zoner. Der kan være flere rejsemuligheder med et andet ruteforslag.";
    }

    /**
     * The title, message, callout and link of the notice that the DSB 1' add-on does not apply to
     * the chosen journey. The title and callout use the typographic apostrophe.
     */
    public static final class dSBFirstWarningDialog {
        public static String title = "DSB 1’ Regionaltog tillægsbillet er ikke relevant på denne rejse";
        public static String message = "Der indgår ikke regionaltog i den rejse, du har valgt.";
        public static String callout = "En DSB 1’ Regionaltog tillægsbillet  er kun gyldig sammen med anden billet.";
        public static String readMoreBtn = "Læs mere";
        public static String url = "https://www.dsb.dk/find-produkter-og-services/dsb-1-tillagsbillet";
    }

    public static final class ticketinforenew {
        public static String expiresSoonLabel = "Udløber snart";
        public static String expiredLabel = "Udløb";
        public static String renewLabel = "Forny dit pendlerkort";
    }

    public static final class datepicker {
        public static String selectButton = "Vælg";
        public static String cancelButton = "Annuller";
    }

    /**
     * The message names a 40-minute lead time. Whatever decides to show it has to use the same
     * threshold for the text to stay true.
     */
    public static final class futureJourneyWarningDialog {
        public static String title = "Vent eventuelt med at købe billet";
        public static String message = "Du har fremsøgt en rute, der afgår om 40 minutter eller senere. Når du køber denne billet, bliver den gyldig med det samme. Vent eventuelt med at købe billet til du nærmer dig afgangstidspunktet, så billetten er gyldig til hele din rejse.";
    }

    /**
     * The opening paragraph of content is identical to dialogMessage. confirmation and
     * confirmationPendingDeletion hold the same text.
     */
    public static final class deleteProfile {
        public static String title = "Slet profil";
        public static String content = "Dette vil slette din profil og den vil ikke kunne gendannes. Du vil miste adgangen til at se tidligere køb og kvitteringer.\n\nVær dog opmærksom på at vi gemmer køb i løbende år plus 3 år, fra købet er foretaget, og oplysninger omfattet af bogføringsloven i løbende år plus 5 år.\n\nLæs mere i vores Privatlivspolitik.";
        public static String deleteBtn = "Slet din profil";
        public static String dialogTitle = "Er du sikker på, at du vil slette din profil? ";
        public static String dialogMessage = "Dette vil slette din profil og den vil ikke kunne gendannes. Du vil miste adgangen til at se tidligere køb og kvitteringer.";
        public static String dialogPositive = "Slet profil";
        public static String dialogNegative = "Nej, annuller";
        public static String confirmation = "Din profil er blevet slettet";
        public static String confirmationPendingDeletion = "Din profil er blevet slettet";
        public static String errorTitle = "Profilen kunne ikke slettes";
        public static String errorMessage = "Din profil kunne ikke slettes fra vores server. Prøv venligst igen senere eller kontakt kundeservice.";
    }

    /**
     * termsUrl equals buyTermsAndConditions.termsUrl, and privacyUrl equals
     * onboarding.privacyLink. Each is a separate field.
     */
    public static final class profile {
        public static String title = "Profil & kvitteringer";
        public static String yourInformationBtn = "Mine oplysninger";
        public static String yourPhoneNumberLabel = "Dit telefonnummer";
        public static String creditCardsBtn = "Betalingskort";
        public static String purchaseHistoryBtn = "Tidligere køb";
        public static String permissionsBtn = "Tilladelser";
        public static String departureBoardsButton = "Afgangstavler";
        public static String resetPasswordBtn = "Nulstil kode";
        public static String logoutBtn = "Log ud";
        public static String deleteProfileBtn = "Slet profil";
        public static String languageBtn = "Sprog";
        public static String saveChangesBtn = "Gem ændringer";
        public static String termsBtn = "Handelsbetingelser";
        public static String termsUrl = "https://dinoffentligetransport.dk/dotapp_handelsbetingelser_da";
        public static String privacyBtn = "Privatlivspolitik";
        public static String privacyUrl = "https://dinoffentligetransport.dk/dotapp_privatliv_da";
        public static String betaFeedbackButtonTitle = "Vi vil gerne høre din feedback";
        public static String betaFeedbackButtonSubtitle = "Hjælp os forbedre DOT appen";
        public static String recreateUserBtn = "Gendan bruger";
        public static String leaveBetaButton = "Forlad Beta-appen";
        public static String swipeRightToDelete = "Swipe til højre for at slette kort";
    }

    public static final class ticketdetailview {
        public static String accessibilityLabel = "Billetdetaljer";
        public static String accessibilityHint = "Swipe for at se dine billetter. Scroll nedad for at se billetdetaljer.";
        public static String closeTicketLabel = "Luk billet";
    }

    /**
     * Texts for the pin code screen and its alerts. tryAgainButton reads "Prøv Igen" with a
     * capital I, so it equals defaultSection.retry only under equalsIgnoreCase.
     */
    public static final class pincode {
        public static String enterPinCodeLabel = "Indtast ny kode";
        public static String reEnterPinCodeLabel = "Indtast ny kode igen";
        public static String verifyCodeLabel = "Indtast din kode";
        public static String failedPinCodeLabel = "FORKERT KODE, PRØV IGEN";
        public static String notSamePinCodeLabel = "Pinkode ikke identisk, prøv igen.";
        public static String forgotCodeButton = "Glemt koden?";
        public static String invalidateCodeButton = "Nulstil kode";
        public static String invalidateButton = "Nulstil";
        public static String createNewCodeButton = "Lav ny kode";
        public static String wrongPinAlertTitle = "Forkert kode";
        /**
         * This text warns after 4 wrong entries, and codeResetAlertInfo reports a reset after 5.
         * Any attempt counter has to keep those two numbers.
         */
        public static String wrongPinAlertInfo = "Du har tastet koden forkert 4 gange. Næste forkerte indtastning vil nulstille din kode og dine gemte betalingskort. Disse kan tilføjes manuelt igen.";
        public static String forgotPinAlertTitle = "Glemt kode";
        public static String forgotPinAlertInfo = "Ved nulstilling af koden fjernes alle gemte betalingskort. Disse kan tilføjes manuelt igen.";
        public static String dismissAccessibilityLabel = "Annuller";
        public static String pinInputAccessibilityLabel = "Indtast kode";
        public static String progressLabel = "Bestiller...";
        public static String codeResetAlertTitle = "Kode nulstillet";
        public static String codeResetAlertInfo = "Du har indtastet koden forkert 5 gange i træk. Dette betyder, at din kode og dine gemte betalingskort er blevet nulstillet. Disse kan tilføjes manuelt igen.";
        public static String tryAgainButton = "Prøv Igen";
        public static String cancel = "Annuller ";
    }

    /**
     * Three numbered loading texts follow the success title. Their numbers are the only order they
     * carry.
     */
    public static final class paymentsuccess {
        public static String titleLabel = "Køb gennemført";
        public static String loadingMobilePay1 = "Din bestilling er afsendt, vi venter på svar fra MobilePay";
        public static String loadingMobilePay2 = "Systemet er stadig ved at behandle dit køb, vent venligst lidt endnu";
        public static String loadingMobilePay3 = "Der arbejdes stadig på sagen...";

    }

    /**
     * The title and message shown when the user already has an active ticket.
     */
    public static final class existingticketwarningdialog {
        public static String title = "Du har allerede en aktiv billet";
        public static String message = "Er du sikker på at du også vil købe denne billet?";
    }

    /**
     * Labels for the payment step: the failed-capture message, pay button, delete action, add-card
     * label and card picker.
     */
    public static final class payment {
        public static String errorCaptureFailed = "Ugyldigt kort";
        public static String payLabel = "Betal";
        public static String delete = "Slet";
        public static String addNewCardLabel = "Tilføj nyt kort";
        public static String selectPaymentCard = "Vælg betalingskort";
    }

    /**
     * The title, info text and save button of the personal details screen.
     */
    public static final class userinfoprofile {
        public static String title = "Mine oplysninger";
        public static String info = "Det er vigtigt, at oplysningerne, du indtaster, er korrekte, da de bruges til at validere din billet.";
        public static String buttonTitle = "Gem ændringer";
    }

    /**
     * A title and description pair for each permission, plus shared buttons to change a setting
     * and turn it on or off.
     */
    public static final class permissions {
        public static String title = "Dine tilladelser";
        public static String locationTitle = "Lokation";
        public static String locationDesc = "Bruges til automatisk at finde din lokation, når du bestiller en billet, og til at placere din lokation på kortet, så du kan se, om du befinder dig i din billets gyldighedsområde.";
        public static String biometricTitle = "Køb med fingeraftryk";
        public static String biometricDesc = "Godkendelse via fingeraftryk eller ansigtsgenkendelse bruges i stedet for en kode, når du køber en billet.";
        public static String notificationTitle = "Notifikationer";
        public static String notificationDesc = "Bruges til at minde dig om, at din billet eller pendlerkort er ved at udløbe, og  andre vigtige informationer.";
        public static String emailReceiptTitle = "Modtag kvitteringer på e-mail";
        public static String emailReceiptDesc = "Modtag e-mail kvitteringer for dine køb.";
        public static String appSettingsBtn = "Skift";
        public static String turnOnButton = "Slå til";
        public static String turnOffButton = "Slå fra";
    }

    /**
     * The header, zone label, hint and the two-zone minimum texts of the manual zone picker.
     */
    public static final class manualzonepicker {
        public static String headerLabel = "Tilføj eller fjern zoner på kortet";
        public static String zonesLabel = "zoner";
        public static String pickZonesHint = "Vælg zoner";
        public static String requiredExtraZoneInfoBar = "Et pendlerkort skal minimum have 2 zoner";
        public static String requiredExtraZoneHint = "Vælg endnu en zone";
    }

    /**
     * Texts for the biometric prompt and for the dialog shown when no biometrics are set up on the
     * device.
     */
    public static final class androidfp {
        public static String title = "Biometrisk bekræftelse";
        public static String touchSensorLabel = "Rør ved sensoren";
        public static String confirmHint = "Bekræft med fingeraftryk for at fortsætte";
        public static String authFailText = "Login fejlede";
        public static String usePasswordButton = "Brug adgangskode";
        public static String messageText = "Brug dit fingeraftryk til at få hurtigere og nemmere adgang til din konto.";
        public static String noBioDialogTitle = "Biometri";
        public static String noBioDialogMessage = "For at bruge biometrisk adgangskontrol skal det først tilføjes i telefonens sikkerhedsinstillinger.";
        public static String noBioDialogSettingsBtn = "Åbn instillinger";
    }

    /**
     * Refund texts with a title, message and button for each product. There are two info texts
     * that state how the amount is derived, a used-days line with "[count]", and a setting held as
     * text.
     */
    public static final class refundcommutercard {
        public static String areYouSureAlertTitle = "Er du sikker?";
        public static String areYouSureAlertTitleCityPass = "Er du sikker?";
        public static String areYouSureAlertTitle12Hour = "Er du sikker?";
        public static String areYouSureAlertTitleCommuter20 = "Er du sikker på, at du vil refundere dit Pendler20?";
        public static String areYouSureAlertTitleEventTicket = "Er du sikker?";
        public static String areYouSureAlertMessage = "Dit pendlerkort vil blive ugyldigt med øjeblikkelig virkning.";
        public static String areYouSureAlertMessageCitypass = "Dit City Pass vil blive ugyldigt med øjeblikkelig virkning.";
        public static String areYouSureAlertMessage12Hour = "Din 12-timers billet vil blive ugyldig med øjeblikkelig virkning.";
        public static String areYouSureAlertMessageCommuter20 = "Dit Pendler20 vil blive ugyldigt med øjeblikkelig virkning.";
        public static String areYouSureAlertMessageEventTicket = "Din Eventbillet vil blive ugyldig med øjeblikkelig virkning.";
        public static String areYouSureAlertRefundButton = "Refundér";
        public static String refundSuccessAlertTitle = "Refunderingen er gennemført";
        public static String refundSuccessAlertMessage = "Beløbet vil blive overført på det betalingskort, du benyttede ved købet.";
        public static String errorRefundFailed = "Denne billet kan desværre ikke refunderes automatisk.\nDu kan få det refunderet ved at udfylde denne formular:\nwww.dsb.dk/refund\nVi beklager ulejligheden.";
        public static String errorRefundFailedDueToExpiredCard = "Dit pendlerkort/Pendler20 kunne ikke refunderes, da det er udløbet. Venligst kontakt kundeservice for at refundere kortet.";
        public static String noRefundableCreditTitle = "Kan ikke refunderes";
        public static String noRefundableCreditMessage = "Refundering er ikke muligt, da dit tilgodehavende er 0 kr., og dit pendlerkort / Pendler20 ville blive ugyldigt øjeblikkeligt.";
        public static String refund = "Refundér";
        public static String title = "Refundér pendlerkort";
        public static String titleCityPass = "Refundér City Pass";
        public static String title12Hour = "Refundér 12-timers billet";
        public static String titleCommuter20 = "Refundér Pendler20";
        public static String titleEventTicket = "Refundér Eventbillet";
        public static String refundButton = "Refundér pendlerkort";
        public static String refundButton12Hour = "Refunder 12-timers billet";
        public static String refundButtonCitypass = "Refundér City Pass";
        public static String refundButtonCommuter20 = "Refundér Pendler20";
        public static String refundButtonEventTicket = "Refundér Eventbillet";
        public static String commutercardPickerTitle = "Vælg det produkt du vil refundere";
        public static String commuter20PickerTitle = "Vælg Pendler20";
        public static String combinedPickerTitle = "Vælg et kort";
        public static String youWillreceiveHeader = "Du vil modtage";
        /**
         * The text describes the amount as the remaining whole days minus 8. With 20 days left,
         * the value of 12 days is refunded. The amount shown next to it has to follow the same
         * rule.
         */
        public static String infoLabel = "Beløbet er værdien af antal resterende hele dage på dit pendlerkort minus 8 dage. Refundering via appen er kun muligt, hvis betalingskortet, du benyttede, stadig er aktivt. Hvis ikke, kan du kontakte kundeservice.";
        public static String readMoreButton = "Læs mere";
        public static String readMoreURLString = "https://dinoffentligetransport.dk/refusion";
        public static String commuter20UsedDays = "Du har brugt [count] rejsedage";
        public static String infoLabel12Hour = "Hvis du købte flere 12-timers billetter i samme ordre, refunderes alle billetter i ordren.";
        public static String infoLabelCityPass = "Hvis du købte flere City Passes i samme ordre, refunderes alle billetter i ordren.";
        /**
         * The text describes the amount as the unactivated travel days minus 5. With 14 unused,
         * the value of 9 days is refunded.
         */
        public static String infoLabelCommuter20 = "Beløbet er værdien af antal uaktiverede rejsedage minus 5 rejsedage. Refundering via appen er kun muligt, hvis betalingskortet, du benyttede ved købet, er gyldigt. Hvis ikke, kan du kontakte kundeservice.";
        public static String infoLabelEventTicket = "Hvis du købte flere Eventbilletter i samme ordre, refunderes alle billetter i ordren.";
        /**
         * This setting is held as text, not as a boolean. Boolean.parseBoolean gives true for
         * "true" in any letter case and false for anything else, including null or "yes".
         */
        public static String refundEnabledConfig = "true";
        public static String activePaymentCardInfo = "Bemærk, du kan kun refundere pendlerkortet via appen, hvis betalingskortet, du benyttede, stadig er aktivt. Hvis ikke, skal du kontakte kundeservice.";
    }

    public static final class resetpasswordwarningdialog {
        public static String title = "Bekræft nulstilling";
        public static String message = "Er du sikker på, at du vil nulstille din kode samt slette alle gemte betalingskortoplysninger?";
    }

    /**
     * Short upper-case labels for compact ticket tiles. extraZone carries its own "+1" prefix.
     */
    public static final class smalltickets {
        public static String renew = "FORNY";
        public static String validity = "Gyldig i";
        public static String expired = "UDLØBET";
        public static String zones = "ZONER";
        public static String extraZone = "+1 ZONE";
        public static String extraFirst = "DSB 1' RE";
        public static String extraBike = "CYKEL";
    }
}
